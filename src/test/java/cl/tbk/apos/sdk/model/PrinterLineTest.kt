/*
 * Tests PrinterLine's Parcel form. Each line is written, the parcel is rewound and a new line is
 * read through the companion's createFromParcel. One test round-trips a full line, and the other
 * hand-writes a string followed by four integers to check how the enum fields are read back.
 */
package cl.tbk.apos.sdk.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrinterLineTest {

    private fun roundTrip(write: (Parcel) -> Unit): PrinterLine {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            // Rewinding is needed because writes leave the position at the end, and reading from
            // there would find no data.
            parcel.setDataPosition(0)
            return PrinterLine.createFromParcel(parcel)
        } finally {
            // The finally block returns the parcel to the pool even when reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun parcelRoundTripKeepsEachField() {
        val line = PrinterLine("Total: 1500", FontType.COUSINE, Alignment.CENTER, TextStyle.BOLD, FontSize.BIGGEST)

        val read = roundTrip { line.writeToParcel(it, 0) }

        assertEquals("Total: 1500", read.content)
        assertEquals(FontType.COUSINE, read.fontType)
        assertEquals(Alignment.CENTER, read.alignment)
        assertEquals(TextStyle.BOLD, read.textStyle)
        assertEquals(FontSize.BIGGEST, read.fontSize)
    }

    @Test
    fun unknownIntsReadAsEachEnumsFallback() {
        val read = roundTrip { parcel ->
            parcel.writeString(null)
            // The written order, content then fontType, alignment, textStyle and fontSize, is the
            // layout that createFromParcel is expected to read. Here 0, 7, -1 and 9 each come back
            // as the enum shown below.
            listOf(0, 7, -1, 9).forEach { parcel.writeInt(it) }
        }

        assertEquals(null, read.content)
        assertEquals(FontType.YAHEIB, read.fontType)
        assertEquals(Alignment.LEFT, read.alignment)
        assertEquals(TextStyle.NORMAL, read.textStyle)
        assertEquals(FontSize.NORMAL, read.fontSize)
    }
}
