/*
 * Gson target for the top-level JSON object that holds the lines array.
 */
package cl.calnovia.pagoappsdk.web

internal data class WebPrinterLinesContainer(val lines: List<WebPrinterLine>)
