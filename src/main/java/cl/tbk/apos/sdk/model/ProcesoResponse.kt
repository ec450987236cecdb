/*
 * Carries three nullable strings through an Android Parcel, written and read in the order
 * codigoRespuesta, codigoComercio, terminalId.
 */
package cl.tbk.apos.sdk.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Unlike the other response types here, the properties are var, so a receiver can change them
 * after unparcelling; such changes do not affect a parcel that has already been written.
 */
class ProcesoResponse(
        var codigoRespuesta: String?,
        var codigoComercio: String?,
        var terminalId: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codigoRespuesta)
        parcel.writeString(codigoComercio)
        parcel.writeString(terminalId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProcesoResponse> {
        override fun createFromParcel(parcel: Parcel): ProcesoResponse {
            return ProcesoResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProcesoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
