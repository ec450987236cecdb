/*
 * Carries a sale's answer as a Parcelable of seven nullable strings. Its numeroOperacion is the
 * value that a later annulment request passes back. The Parcel constructor and writeToParcel must
 * keep the same field order, or every later value lands in the wrong property.
 */
package cl.tbk.apos.sdk.model

import android.os.Parcel
import android.os.Parcelable

class VentaResponse(
        val codigoComercio: String?,
        val terminalID: String?,
        val codigoAutorizacion: String?,
        val numeroOperacion: String?,
        val monto: String?,
        val codigoRespuesta: String?,
        val glosaRespuesta: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codigoComercio)
        parcel.writeString(terminalID)
        parcel.writeString(codigoAutorizacion)
        parcel.writeString(numeroOperacion)
        parcel.writeString(monto)
        parcel.writeString(codigoRespuesta)
        parcel.writeString(glosaRespuesta)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Kotlin emits the static field that Parcel and Intent extras need.
     */
    companion object CREATOR : Parcelable.Creator<VentaResponse> {
        override fun createFromParcel(parcel: Parcel): VentaResponse {
            return VentaResponse(parcel)
        }

        override fun newArray(size: Int): Array<VentaResponse?> {
            return arrayOfNulls(size)
        }
    }
}
