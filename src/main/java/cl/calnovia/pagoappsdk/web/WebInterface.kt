/*
 * Receives calls from JavaScript in a WebView and forwards each one to the wrapped
 * SdkJavascriptInterface. Six methods pass their arguments straight through, while callPrinterWith
 * first parses a JSON string with Gson into WebPrinterLinesContainer and converts every
 * WebPrinterLine to a PrinterLine.
 */
package cl.calnovia.pagoappsdk.web

import android.webkit.JavascriptInterface

import cl.tbk.apos.sdk.model.Alignment
import cl.tbk.apos.sdk.model.FontSize
import cl.tbk.apos.sdk.model.FontType
import cl.tbk.apos.sdk.model.PrinterLine
import cl.tbk.apos.sdk.model.TextStyle

import com.google.gson.Gson

internal class WebInterface(
    /**
     * JavaScript interface to consume inside of the Web version library
     */
    private val sdkJavascriptInterface: SdkJavascriptInterface
) {
    companion object {
        /**
         * If this name is given to addJavascriptInterface, page scripts reach these methods as
         * AppPagoSDK.
         */
        const val APP_PAGO_SDK_INTERFACE_NAME = "AppPagoSDK"
    }

    /**
     * Without this annotation, Android 4.2 and later hide the method from JavaScript.
     */
    @JavascriptInterface
    fun requestForTotals() {
        sdkJavascriptInterface.requestForTotals()
    }

    /**
     * Scripts use this name, while only the Kotlin interface calls it requestForRePrint.
     */
    @JavascriptInterface
    fun requestForReprintLastVoucher() {
        sdkJavascriptInterface.requestForRePrint()
    }

    @JavascriptInterface
    fun requestForCloseTerminal() {
        sdkJavascriptInterface.requestForCloseTerminal()
    }

    @JavascriptInterface
    fun requestForAnnulment(annulmentNumber: String) {
        sdkJavascriptInterface.requestForAnnulment(annulmentNumber)
    }

    @JavascriptInterface
    fun requestForLoadKeys() {
        sdkJavascriptInterface.requestForLoadKeys()
    }

    @JavascriptInterface
    fun requestForSales(amount: String) {
        sdkJavascriptInterface.requestForSales(amount)
    }

    /**
     * Printer a Array of lines used by apos library to printer an external
     * print request from the web front end
     *
     * @param linesArray the JSON String of lines to be printed out
     */
    @JavascriptInterface
    fun callPrinterWith(linesArray: String) {
        val gson = Gson()
        // Malformed JSON makes Gson throw here, before anything reaches the printer.
        val container = gson.fromJson(linesArray, WebPrinterLinesContainer::class.java)

        // Each entry becomes one PrinterLine in input order, with its four ints mapped by the
        // FontType, Alignment, TextStyle and FontSize lookups, and returning acc keeps one list
        // throughout.
        val printerLines = container.lines.fold(ArrayList(), { acc: ArrayList<PrinterLine>, next: WebPrinterLine ->
            acc.add(
                PrinterLine(
                    next.content,
                    FontType.getFontTypeForInt(next.fontType),
                    Alignment.getAlignmentForInt(next.alignment),
                    TextStyle.getTextStyleForInt(next.textStyle), FontSize.getFontStyleForInt(next.fontSize)
                )
            )
            acc
        })

        sdkJavascriptInterface.callPrinterWith(printerLines)
    }
}
