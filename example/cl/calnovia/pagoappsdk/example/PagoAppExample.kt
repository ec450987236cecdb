/*
 * Runs a host activity through seven launcher jobs in one Robolectric test: sale, reprint, totals,
 * annulment, load keys, print and close terminal. It then runs a sale and a print started from the
 * WebView bridge. For each job, the request call's return value goes to show together with
 * host.answer, which runs the activity that the last started Intent resolves to and passes its
 * result to the matching getter. Kotlin evaluates arguments left to right, so each request starts
 * before answer looks for it. The job order matters because the annulment names the operation
 * number of the sale answered first.
 */
package cl.calnovia.pagoappsdk.example

import android.webkit.WebView
import cl.calnovia.pagoappsdk.domain.CurrencyType
import cl.calnovia.pagoappsdk.domain.wrapper.BundleWraper
import cl.calnovia.pagoappsdk.web.WebInterface
import cl.tbk.apos.sdk.model.Alignment
import cl.tbk.apos.sdk.model.FontSize
import cl.tbk.apos.sdk.model.FontType
import cl.tbk.apos.sdk.model.PrinterLine
import cl.tbk.apos.sdk.model.TextStyle
import cl.tbk.apos.sdk.model.VentaResponse
import java.lang.reflect.Modifier
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * How a host app uses the library: each job is requested through SdkActivityLauncher, the payment
 * app's stand-in answers, and the host reads the result. Run it with
 * `mvn -B -q test -Dtest=PagoAppExample`.
 */
@RunWith(RobolectricTestRunner::class)
class PagoAppExample {

    @Test
    fun run() {
        // setup() takes the activity through create, start and resume, so it can start activities
        // for a result.
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val launcher = host.launcher
        val apiKey = "api-key-del-comercio"

        show("sale", launcher.requestForSales(host, apiKey, "2500", CurrencyType.PESO, ""),
            host.answer(launcher::getSalesResponseFromActivityResult))
        // host.result still holds the sale's wrapper and must be read before the next answer
        // overwrites it.
        val sale = host.result!!.response as VentaResponse
        show("reprint", launcher.requestForRePrint(host, apiKey, ""),
            host.answer(launcher::getReprintResponseFromActivityResult))
        show("totals", launcher.requestForTotales(host, apiKey, ""),
            host.answer(launcher::getTotalesFromActivityResult))
        show("annulment", launcher.requestForAnnulment(host, apiKey, sale.numeroOperacion!!, ""),
            host.answer(launcher::getAnnulmentResponseFromActivityResult))
        show("load keys", launcher.requestForLoadKeys(host, apiKey, ""),
            host.answer(launcher::getLoadKeysResponseFromActivityResult))
        val lines = arrayListOf(
            PrinterLine("Comprobante", FontType.COUSINE, Alignment.CENTER, TextStyle.BOLD, FontSize.BIG),
            PrinterLine("Total: 2500", FontType.YAHEIB, Alignment.LEFT, TextStyle.NORMAL, FontSize.NORMAL))
        show("print", launcher.callPrinterWith(host, apiKey, lines, ""),
            host.answer(launcher::getPrinterResponseFromActivityResult))
        show("close terminal", launcher.requestForCloseTerminal(host, apiKey, ""),
            host.answer(launcher::getCloseTerminalResponseFromActivityResult))

        // A page in the host's WebView reaches the same requests through the "AppPagoSDK" object.
        val webView = WebView(host)
        // The page's calls take only the amount or the lines, so the key, the currency and the
        // flavor are fixed here, at registration.
        launcher.registerWebInterface(host, webView, apiKey, CurrencyType.PESO, "")
        // Robolectric's shadow records each added JavaScript interface, so the test gets the same
        // object that a page script would call.
        val page = shadowOf(webView).getJavascriptInterface("AppPagoSDK") as WebInterface
        page.requestForSales("990")
        show("web sale", "AppPagoSDK.requestForSales", host.answer(launcher::getSalesResponseFromActivityResult))
        page.callPrinterWith("""{"lines":[{"content":"Venta web","alignment":1,"textStyle":1},{"content":"Total: 990"}]}""")
        show("web print", "AppPagoSDK.callPrinterWith", host.answer(launcher::getPrinterResponseFromActivityResult))
    }

    /**
     * Reads every non-static declared field by reflection, which skips the static CREATOR field of
     * the Parcelable responses. A null response prints "null ()".
     */
    private fun show(job: String, request: Any, result: BundleWraper) {
        val response = result.response
        val fields = response?.javaClass?.declaredFields.orEmpty().filter { !Modifier.isStatic(it.modifiers) }
            .joinToString { it.isAccessible = true; "${it.name}=${it.get(response)}" }
        println("$job: $request -> ${result.status} ${response?.javaClass?.simpleName} ($fields)")
    }
}
