/*
 * Wraps a nullable list of strings so it can cross an Android Parcel as a single object.
 */
package cl.tbk.apos.sdk.model

import android.os.Parcel
import android.os.Parcelable

class EncryptedResponseArrayList(
    val listData: ArrayList<String>?
) : Parcelable {

    /**
     * createStringArrayList gives null when a null list was written, so a null listData survives
     * the round trip instead of turning into an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(listData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EncryptedResponseArrayList> {
        override fun createFromParcel(parcel: Parcel): EncryptedResponseArrayList {
            return EncryptedResponseArrayList(parcel)
        }

        override fun newArray(size: Int): Array<EncryptedResponseArrayList?> {
            return arrayOfNulls(size)
        }
    }
}
