/*
 * Parcelable pair of a nullable message and an integer response code, written to the Parcel and
 * read back as a string followed by an int.
 */
package cl.tbk.apos.sdk.model

import android.os.Parcel
import android.os.Parcelable

class ErrorResponse(
        val glosaRespuesta: String?,
        val codigoRespuesta: Int
) : Parcelable {

    /**
     * Reads the string before the int to mirror writeToParcel; swapping the order on either side
     * desynchronises the parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(glosaRespuesta)
        parcel.writeInt(codigoRespuesta)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorResponse> {
        override fun createFromParcel(parcel: Parcel): ErrorResponse {
            return ErrorResponse(parcel)
        }

        override fun newArray(size: Int): Array<ErrorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
