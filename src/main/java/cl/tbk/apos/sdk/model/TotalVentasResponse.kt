/*
 * Carries a sales-totals report as a Parcelable, with the count and the total amount kept as
 * strings. The Parcel constructor must read the six strings in the same order that writeToParcel
 * writes them, or later fields shift.
 */
package cl.tbk.apos.sdk.model

import android.os.Parcel
import android.os.Parcelable

class TotalVentasResponse(
        val codigoComercio: String?,
        val terminalID: String?,
        val cantidadVentas: String?,
        val montoTotal: String?,
        val codigoRespuesta: String?,
        val glosaRespuesta: String?
) : Parcelable {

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
        parcel.writeString(cantidadVentas)
        parcel.writeString(montoTotal)
        parcel.writeString(codigoRespuesta)
        parcel.writeString(glosaRespuesta)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The static CREATOR field made by this named companion is how Intent extras rebuild the
     * object.
     */
    companion object CREATOR : Parcelable.Creator<TotalVentasResponse> {
        override fun createFromParcel(parcel: Parcel): TotalVentasResponse {
            return TotalVentasResponse(parcel)
        }

        override fun newArray(size: Int): Array<TotalVentasResponse?> {
            return arrayOfNulls(size)
        }
    }
}
