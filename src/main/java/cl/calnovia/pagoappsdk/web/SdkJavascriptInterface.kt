/*
 * Declares the operations that WebInterface forwards JavaScript requests to: totals, reprint,
 * terminal close, annulment, key loading, sales and printing.
 */
package cl.calnovia.pagoappsdk.web

import android.webkit.JavascriptInterface

import cl.tbk.apos.sdk.model.PrinterLine

import java.util.ArrayList

/**
 * JavaScript interface to consume inside of the Web version library
 */
internal interface SdkJavascriptInterface {
    @JavascriptInterface
    fun requestForTotals()

    @JavascriptInterface
    fun requestForRePrint()

    @JavascriptInterface
    fun requestForCloseTerminal()

    @JavascriptInterface
    fun requestForAnnulment(annulmentNumber: String)

    @JavascriptInterface
    fun requestForLoadKeys()

    @JavascriptInterface
    fun requestForSales(amount: String)

    /**
     * Receives lines that WebInterface has already parsed from JSON and converted, not the raw
     * string.
     */
    @JavascriptInterface
    fun callPrinterWith(lines: ArrayList<PrinterLine>)
}
