/*
 * Gson target for one JSON printer line, whose content may be null.
 */
package cl.calnovia.pagoappsdk.web

internal data class WebPrinterLine(
    val content: String?,
    val fontType: Int,
    val alignment: Int,
    val textStyle: Int,
    val fontSize: Int
)
