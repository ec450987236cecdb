/*
 * Carries six nullable string fields across an Android Parcel: writeToParcel writes them in
 * declaration order and the Parcel constructor reads them back in that same order, so the two
 * lists must always change together.
 */
package cl.tbk.apos.sdk.model

import android.os.Parcel
import android.os.Parcelable

class AnulacionResponse(
        val codigoComercio: String?,
        val terminalID: String?,
        val codigoAutorizacion: String?,
        val numeroOperacion: String?,
        val codigoRespuesta: String?,
        val glosaRespuesta: String?
) : Parcelable {

    /**
     * Reads by position, with no field tags; reordering or inserting a field here without a
     * matching change in writeToParcel shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.writeString(codigoRespuesta)
        parcel.writeString(glosaRespuesta)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnulacionResponse> {
        override fun createFromParcel(parcel: Parcel): AnulacionResponse {
            return AnulacionResponse(parcel)
        }

        override fun newArray(size: Int): Array<AnulacionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
