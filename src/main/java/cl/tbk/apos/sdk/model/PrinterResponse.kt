/*
 * Carries a single integer printer status through an Android Parcel; describeContents returns 0
 * because no file descriptors are written.
 */
package cl.tbk.apos.sdk.model

import android.os.Parcel
import android.os.Parcelable

/**
 * status is stored as a raw Int, so values outside any known code pass through unchanged.
 */
class PrinterResponse(val status: Int) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrinterResponse> {
        override fun createFromParcel(parcel: Parcel): PrinterResponse {
            return PrinterResponse(parcel)
        }

        override fun newArray(size: Int): Array<PrinterResponse?> {
            return arrayOfNulls(size)
        }
    }
}
