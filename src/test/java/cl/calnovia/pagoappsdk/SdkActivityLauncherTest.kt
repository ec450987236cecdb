/*
 * Robolectric tests of SdkActivityLauncher. Each test starts a job, checks the RequestStatus that
 * the request returns, then calls host.answer, which runs the activity the started Intent resolves
 * to and feeds its result to the job's getter. Other tests call a getter directly with a hand-made
 * request code, result code and data, to check how cancelled, mismatched and empty results are
 * wrapped. Because answer takes the last started Intent, each request must be answered before the
 * next one starts.
 */
package cl.calnovia.pagoappsdk

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_FIRST_USER
import android.content.Intent
import android.webkit.WebView
import cl.calnovia.pagoappsdk.domain.CurrencyType
import cl.calnovia.pagoappsdk.domain.wrapper.BundleWraper
import cl.calnovia.pagoappsdk.domain.wrapper.RequestStatus
import cl.calnovia.pagoappsdk.example.HostActivity
import cl.calnovia.pagoappsdk.web.WebInterface
import cl.tbk.apos.sdk.model.Alignment
import cl.tbk.apos.sdk.model.AnulacionResponse
import cl.tbk.apos.sdk.model.ErrorResponse
import cl.tbk.apos.sdk.model.ErrorResponseCodes
import cl.tbk.apos.sdk.model.FontSize
import cl.tbk.apos.sdk.model.FontType
import cl.tbk.apos.sdk.model.PrinterLine
import cl.tbk.apos.sdk.model.PrinterResponse
import cl.tbk.apos.sdk.model.PrinterResponseCodes
import cl.tbk.apos.sdk.model.ProcesoResponse
import cl.tbk.apos.sdk.model.ReprintVoucherResponse
import cl.tbk.apos.sdk.model.TextStyle
import cl.tbk.apos.sdk.model.TotalVentasResponse
import cl.tbk.apos.sdk.model.VentaResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkActivityLauncherTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own host
     * activity and launcher.
     */
    private val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    private val launcher = host.launcher

    /**
     * Asserts that the sale both started and came back OK, and returns the sale so that a test can
     * reuse its operation number or amount.
     */
    private fun sale(amount: String): VentaResponse {
        assertEquals(RequestStatus.REQUESTED, launcher.requestForSales(host, API_KEY, amount, CurrencyType.PESO, ""))
        return ok(host.answer(launcher::getSalesResponseFromActivityResult))
    }

    /**
     * With a reified T the cast is checked at runtime. A cancelled job therefore fails on the
     * status assertion first, instead of with a ClassCastException.
     */
    private inline fun <reified T> ok(wrapper: BundleWraper): T {
        assertEquals(RequestStatus.REQUEST_OK, wrapper.status)
        return wrapper.response as T
    }

    @Test
    fun saleAnswersWithTheAmount() {
        assertEquals(RequestStatus.REQUESTED, launcher.requestForSales(host, API_KEY, "1500", CurrencyType.DOLAR, ""))
        // Peeking leaves the Intent recorded, so answer can still take it. The currency travels as
        // its enum name.
        assertEquals("DOLAR", shadowOf(host).peekNextStartedActivity().getStringExtra("APP_VA_HOME_TIPO_MONEDA"))

        val venta = ok<VentaResponse>(host.answer(launcher::getSalesResponseFromActivityResult))

        assertEquals("1500", venta.monto)
        assertEquals("0", venta.codigoRespuesta)
    }

    @Test
    fun annulmentAnswersForTheSaleNumber() {
        // An annulment needs an existing sale, whose operation number is passed back.
        val venta = sale("2000")

        assertEquals(RequestStatus.REQUESTED, launcher.requestForAnnulment(host, API_KEY, venta.numeroOperacion!!, ""))
        val anulacion = ok<AnulacionResponse>(host.answer(launcher::getAnnulmentResponseFromActivityResult))

        // The annulment echoes both the operation number and the authorization code of the sale it
        // cancels.
        assertEquals(venta.numeroOperacion, anulacion.numeroOperacion)
        assertEquals(venta.codigoAutorizacion, anulacion.codigoAutorizacion)
    }

    @Test
    fun totalesCountAndSumTheSales() {
        // Closing the terminal first starts the count from zero, so that 1000 + 500 gives
        // cantidadVentas "2" and montoTotal "1500".
        launcher.requestForCloseTerminal(host, API_KEY, "")
        host.answer(launcher::getCloseTerminalResponseFromActivityResult)
        sale("1000")
        sale("500")

        assertEquals(RequestStatus.REQUESTED, launcher.requestForTotales(host, API_KEY, ""))
        val totales = ok<TotalVentasResponse>(host.answer(launcher::getTotalesFromActivityResult))

        assertEquals("2", totales.cantidadVentas)
        assertEquals("1500", totales.montoTotal)
    }

    @Test
    fun reprintAnswersWithTheLastSale() {
        // The reprint answers for the most recent sale, so its number and its amount "700" must
        // match.
        val venta = sale("700")

        assertEquals(RequestStatus.REQUESTED, launcher.requestForRePrint(host, API_KEY, ""))
        val voucher = ok<ReprintVoucherResponse>(host.answer(launcher::getReprintResponseFromActivityResult))

        assertEquals(venta.numeroOperacion, voucher.numeroOperacion)
        assertEquals("700", voucher.monto)
    }

    @Test
    fun loadKeysAnswersWithAProcess() {
        assertEquals(RequestStatus.REQUESTED, launcher.requestForLoadKeys(host, API_KEY, ""))

        assertEquals("0", ok<ProcesoResponse>(host.answer(launcher::getLoadKeysResponseFromActivityResult)).codigoRespuesta)
    }

    @Test
    fun closeTerminalAnswersWithAProcess() {
        assertEquals(RequestStatus.REQUESTED, launcher.requestForCloseTerminal(host, API_KEY, ""))

        assertEquals("0", ok<ProcesoResponse>(host.answer(launcher::getCloseTerminalResponseFromActivityResult)).codigoRespuesta)
    }

    @Test
    fun printerSendsTheLinesAndAnswersSuccess() {
        // A single line is enough. With an empty list the answering activity reports FORMAT_ERROR
        // instead of SUCCESS.
        val lines = arrayListOf(PrinterLine("Comercio", FontType.COUSINE, Alignment.CENTER, TextStyle.BOLD, FontSize.BIG))

        assertEquals(RequestStatus.REQUESTED, launcher.callPrinterWith(host, API_KEY, lines, ""))
        val response = ok<PrinterResponse>(host.answer(launcher::getPrinterResponseFromActivityResult))

        assertEquals(PrinterResponseCodes.SUCCESS, response.status)
    }

    @Test
    fun webPageSellsAndPrintsThroughTheRegisteredBridge() {
        val webView = WebView(host)
        launcher.registerWebInterface(host, webView, API_KEY, CurrencyType.PESO, "")
        // The cast gives the object that page scripts reach as AppPagoSDK, so calling it here acts
        // as JavaScript would.
        val page = shadowOf(webView).getJavascriptInterface("AppPagoSDK") as WebInterface

        page.requestForSales("4200")
        assertEquals("4200", ok<VentaResponse>(host.answer(launcher::getSalesResponseFromActivityResult)).monto)

        // Integers map through each enum's lookup: fontType 1 gives COUSINE, alignment 1 gives
        // CENTER, textStyle 1 gives BOLD and fontSize 2 gives BIGGEST. "Dos" sets only its
        // content.
        page.callPrinterWith("""{"lines":[{"content":"Uno","fontType":1,"alignment":1,"textStyle":1,"fontSize":2},{"content":"Dos"}]}""")
        // This reads the lines as sent, without consuming the Intent that answer needs afterwards.
        val sent = shadowOf(host).peekNextStartedActivityForResult().intent
            .getParcelableArrayListExtra<PrinterLine>("LINES_FOR_PRINTER")!!
        assertEquals(listOf("Uno", "Dos"), sent.map { it.content })
        assertEquals(listOf(FontType.COUSINE, Alignment.CENTER, TextStyle.BOLD, FontSize.BIGGEST),
            sent[0].run { listOf(fontType, alignment, textStyle, fontSize) })
        assertEquals(PrinterResponseCodes.SUCCESS, ok<PrinterResponse>(host.answer(launcher::getPrinterResponseFromActivityResult)).status)
    }

    @Test
    fun actionThatNothingHandlesIsNotRequested() {
        // With checkActivities(true), Robolectric's startActivity throws when no activity resolves
        // the Intent. The "demo" action resolves to nothing here, so the launcher must report
        // NOT_REQUESTED, while flavor "" still resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)

        assertEquals(RequestStatus.NOT_REQUESTED, launcher.requestForTotales(host, API_KEY, "demo"))
        assertEquals(RequestStatus.REQUESTED, launcher.requestForTotales(host, API_KEY, ""))
    }

    @Test
    fun demoFlavorNamesTheDemoAction() {
        // Without checkActivities, Robolectric records the Intent even though nothing handles the
        // demo action, so its action can be read.
        launcher.callPrinterWith(host, API_KEY, ArrayList(), "demo")

        assertEquals("cl.tbk.apos.demo.view.libreria.PrinterActivity", shadowOf(host).nextStartedActivity.action)
    }

    @Test
    fun eachCancelReadsTheErrorUnderItsOwnKey() {
        // Pairs each request, taking an API key, with the getter for the same job. Each getter
        // must find the ErrorResponse under its own job's extra.
        val jobs = listOf<Pair<(String) -> RequestStatus, (Int, Int, Intent?) -> BundleWraper>>(
            { key: String -> launcher.requestForSales(host, key, "100", CurrencyType.PESO, "") } to launcher::getSalesResponseFromActivityResult,
            { key: String -> launcher.requestForAnnulment(host, key, "1", "") } to launcher::getAnnulmentResponseFromActivityResult,
            { key: String -> launcher.requestForTotales(host, key, "") } to launcher::getTotalesFromActivityResult,
            { key: String -> launcher.requestForRePrint(host, key, "") } to launcher::getReprintResponseFromActivityResult,
            { key: String -> launcher.requestForLoadKeys(host, key, "") } to launcher::getLoadKeysResponseFromActivityResult,
            { key: String -> launcher.requestForCloseTerminal(host, key, "") } to launcher::getCloseTerminalResponseFromActivityResult,
            { key: String -> launcher.callPrinterWith(host, key, ArrayList(), "") } to launcher::getPrinterResponseFromActivityResult
        )
        for ((request, getter) in jobs) {
            // The empty key is checked before the job runs, so the unknown annulment number "1"
            // and the empty printer list still give NOT_AUTHORIZED.
            request("")
            // answer consumes this job's Intent, so the next request in the loop is the one the
            // next answer picks up.
            val wrapper = host.answer(getter)

            assertEquals(RequestStatus.REQUEST_CANCELLED_WITH_ERROR, wrapper.status)
            assertEquals(ErrorResponseCodes.NOT_AUTHORIZED, (wrapper.response as ErrorResponse).codigoRespuesta)
        }
    }

    @Test
    fun cancelWithoutDataGivesTheAppPagoError() {
        launcher.requestForRePrint(host, API_KEY, "")
        // The Intent is popped only to learn the request code that the launcher chose for the
        // reprint.
        val started = shadowOf(host).nextStartedActivityForResult

        // RESULT_CANCELED with null data carries no error to read, so the getter gives the
        // APP_NOT_EXIST error with status REQUEST_CANCELLED_WITHOUT_ERROR.
        assertNoAppPago(RequestStatus.REQUEST_CANCELLED_WITHOUT_ERROR,
            launcher.getReprintResponseFromActivityResult(started.requestCode, RESULT_CANCELED, null))
    }

    @Test
    fun anotherRequestsCodeOrResultIsAnError() {
        launcher.requestForSales(host, API_KEY, "300", CurrencyType.PESO, "")
        // The data is a valid sale answer, so any error that follows comes from the code mismatch
        // or the result code alone.
        val data = Intent().putExtra("APP_VA_VENTA", VentaResponse(null, null, null, null, "300", "0", null))
        val code = shadowOf(host).nextStartedActivityForResult.requestCode

        // The totals getter rejects the sale's request code. The sales getter rejects
        // RESULT_FIRST_USER (1), which is neither RESULT_OK (-1) nor RESULT_CANCELED (0). Both
        // give REQUEST_ERROR.
        assertNoAppPago(RequestStatus.REQUEST_ERROR, launcher.getTotalesFromActivityResult(code, RESULT_CANCELED, data))
        assertNoAppPago(RequestStatus.REQUEST_ERROR, launcher.getSalesResponseFromActivityResult(code, RESULT_FIRST_USER, data))
    }

    /**
     * Checks the common error shape that getters return when no usable answer arrived: the given
     * status, the text "No existe App Pago" and APP_NOT_EXIST.
     */
    private fun assertNoAppPago(status: RequestStatus, wrapper: BundleWraper) {
        assertEquals(status, wrapper.status)
        val error = wrapper.response as ErrorResponse
        assertEquals("No existe App Pago", error.glosaRespuesta)
        assertEquals(ErrorResponseCodes.APP_NOT_EXIST, error.codigoRespuesta)
    }

    companion object {
        private const val API_KEY = "api-key-de-prueba"
    }
}
