/*
 * Describes one line of printer output and flattens it into a Parcel as the text followed by four
 * integer codes. Each enum is written through its intValue and rebuilt with that enum's lookup
 * function, in the same order on both sides.
 */
package cl.tbk.apos.sdk.model

import android.os.Parcel
import android.os.Parcelable

class PrinterLine(
        val content: String?,
        val fontType: FontType,
        val alignment: Alignment,
        val textStyle: TextStyle,
        val fontSize: FontSize
) : Parcelable {

    /**
     * Out-of-range codes do not throw: a font type of 7 becomes YAHEIB and an alignment of 0
     * becomes LEFT.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            FontType.getFontTypeForInt(parcel.readInt()),
            Alignment.getAlignmentForInt(parcel.readInt()),
            TextStyle.getTextStyleForInt(parcel.readInt()),
            FontSize.getFontStyleForInt(parcel.readInt())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeInt(fontType.intValue)
        parcel.writeInt(alignment.intValue)
        parcel.writeInt(textStyle.intValue)
        parcel.writeInt(fontSize.intValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrinterLine> {
        override fun createFromParcel(parcel: Parcel): PrinterLine {
            return PrinterLine(parcel)
        }

        override fun newArray(size: Int): Array<PrinterLine?> {
            return arrayOfNulls(size)
        }
    }
}
