/*
 * Starts operations in a separate payment app by building an intent action from a flavor and an
 * activity suffix, adding the apiKey and operation extras, and calling startActivityForResult with
 * a fixed request code per operation. Each request method reports only whether the launch
 * happened, as RequestStatus.REQUESTED or NOT_REQUESTED. The outcome arrives later in the host
 * activity's onActivityResult, and the caller passes its three arguments to the getter for the
 * same operation. That getter unwraps the extra stored under the operation's key into a
 * BundleWraper, using the response type on success and ErrorResponse on cancellation. The launcher
 * keeps no state, so a request and its getter agree only through the shared request-code constants
 * and extra keys.
 */
package cl.calnovia.pagoappsdk

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Parcelable
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import cl.tbk.apos.sdk.model.AnulacionResponse
import cl.tbk.apos.sdk.model.EncryptedResponseArrayList
import cl.tbk.apos.sdk.model.ErrorResponse
import cl.tbk.apos.sdk.model.ErrorResponseCodes
import cl.tbk.apos.sdk.model.PrinterLine
import cl.tbk.apos.sdk.model.PrinterResponse
import cl.tbk.apos.sdk.model.ProcesoResponse
import cl.tbk.apos.sdk.model.ReprintVoucherResponse
import cl.tbk.apos.sdk.model.TotalVentasResponse
import cl.tbk.apos.sdk.model.VentaResponse
import cl.calnovia.pagoappsdk.constant.ActivityRequestCodes
import cl.calnovia.pagoappsdk.domain.CurrencyType
import cl.calnovia.pagoappsdk.domain.wrapper.BundleWraper
import cl.calnovia.pagoappsdk.domain.wrapper.RequestStatus
import cl.calnovia.pagoappsdk.web.SdkJavascriptInterface
import cl.calnovia.pagoappsdk.web.WebInterface

class SdkActivityLauncher() {

    /**
     * Request codes used both when launching and when matching results; a getter recognizes a
     * result only when its requestCode equals the constant for that getter's operation.
     */
    companion object {
        private const val REQUEST_CODE_PRINT_SDK = ActivityRequestCodes.PRINTER_ACTIVITY_CODE
        private const val REQUEST_CODE_SALES = ActivityRequestCodes.SALES_ACTIVITY_CODE
        private const val REQUEST_CODE_ANNULMENT = ActivityRequestCodes.ANNULMENT_ACTIVITY_CODE
        private const val REQUEST_CODE_TOTALS = ActivityRequestCodes.TOTAL_SALES_ACTIVITY_CODE
        private const val REQUEST_CODE_REPRINT = ActivityRequestCodes.REPRINT_ACTIVITY_CODE
        private const val REQUEST_CODE_LOAD_KEYS = ActivityRequestCodes.LOAD_KEYS_ACTIVITY_CODE
        private const val REQUEST_CODE_CLOSE_TERMINAL = ActivityRequestCodes.CLOSE_TERMINAL_ACTIVITY_CODE
    }


    /**
     * Asks the PackageManager for the launch intent of the package named below; the platform
     * returns null when that package has no launchable activity or is not installed.
     */
    private fun getIntentLaunchApp( activity: AppCompatActivity) : Intent? {
        return activity.packageManager.getLaunchIntentForPackage("cl.tbk.apos")
    }

    /**
     * Builds the intent action of a payment-app activity, and callers pass a suffix starting with
     * a dot because none is added after libreria. For example, flavor "" and ".PrinterActivity"
     * give "cl.tbk.apos.view.libreria.PrinterActivity", while flavor "demo" gives
     * "cl.tbk.apos.demo.view.libreria.PrinterActivity".
     */
    fun getActivityName(flavor: String, actividad: String) : String {

        return if(flavor.equals("")){
            "cl.tbk.apos.view.libreria$actividad"
        } else{
            "cl.tbk.apos.$flavor.view.libreria$actividad"
        }
    }

    fun callPrinterWith(
        activity: AppCompatActivity,
        apiKey: String,
        linesForPrinter: ArrayList<PrinterLine>,
        flavor: String
    ) : RequestStatus {
        // The string becomes the intent action, not a class name, so the launch resolves only if
        // some installed activity declares an intent filter for exactly this action.
        val intent = Intent( getActivityName(flavor,  ".PrinterActivity")).apply {
            putExtra("apiKey", apiKey)
            // The print lines travel as a parcelable list under LINES_FOR_PRINTER; the outcome
            // comes back under the key PRINT, which getPrinterResponseFromActivityResult reads.
            putParcelableArrayListExtra("LINES_FOR_PRINTER", linesForPrinter )
        }

        // startActivityForResult throws ActivityNotFoundException when nothing handles the action,
        // for example when the payment app for this flavor is not installed. That case returns
        // NOT_REQUESTED instead of crashing, and no result should be awaited for it.
        return try {
            activity.startActivityForResult(intent, REQUEST_CODE_PRINT_SDK)
            RequestStatus.REQUESTED
        } catch (e: ActivityNotFoundException) {
            RequestStatus.NOT_REQUESTED
        }
    }

    fun requestForAnnulment(
        activity: AppCompatActivity,
        apiKey: String,
        annulmentNumber: String,
        flavor: String
    ) : RequestStatus {
        val intent = Intent(getActivityName(flavor, ".LibreriaAnulacionActivity")).apply {
            putExtra("apiKey", apiKey)
            // The annulment number is forwarded as given, with no checking here; the outcome is
            // read under APP_VA_ANULACION.
            putExtra("APP_VA_NUM_ANULACION", annulmentNumber)
        }

        return try {
            activity.startActivityForResult(intent, REQUEST_CODE_ANNULMENT)
            RequestStatus.REQUESTED
        } catch (e: ActivityNotFoundException) {
            RequestStatus.NOT_REQUESTED
        }
    }

    fun requestForSales(
        activity: AppCompatActivity,
        apiKey: String,
        amount: String,
        currencyType: CurrencyType,
        flavor: String
    ) : RequestStatus {

        val intent = Intent(getActivityName(flavor, ".LibreriaVentaActivity")).apply {
            putExtra("apiKey", apiKey)
            // The amount is sent as a string and the currency as CurrencyType's string form; the
            // sale outcome is read later under APP_VA_VENTA as a VentaResponse.
            putExtra("APP_VA_HOME_MONTO", amount)
            putExtra("APP_VA_HOME_TIPO_MONEDA", currencyType.getStringValue())
        }

        return try {
            activity.startActivityForResult(intent, REQUEST_CODE_SALES)
            RequestStatus.REQUESTED
        } catch (e: ActivityNotFoundException) {
            RequestStatus.NOT_REQUESTED
        }
    }


    fun requestForCloseTerminal(
        activity: AppCompatActivity,
        apiKey: String,
        flavor: String
    ) : RequestStatus {
        // Close terminal, load keys, reprint and totals carry only the apiKey extra, so each
        // differs from the others just in its action suffix and request code.
        val intent = Intent(getActivityName(flavor, ".LibreriaCierreTerminalActivity")).apply {
            putExtra("apiKey", apiKey)
        }

        return try {
            activity.startActivityForResult(intent, REQUEST_CODE_CLOSE_TERMINAL)
            RequestStatus.REQUESTED
        } catch (e: ActivityNotFoundException) {
            RequestStatus.NOT_REQUESTED
        }
    }

    fun requestForLoadKeys(
        activity: AppCompatActivity,
        apiKey: String,
        flavor: String
    ) : RequestStatus {

        // The outcome of this request is a ProcesoResponse under APP_VA_CARGA_LLAVES, the same
        // type close terminal returns under its own key.
        val intent = Intent(getActivityName(flavor,  ".LibreriaCargaLLavesActivity")).apply {
            putExtra("apiKey", apiKey)
        }

        return try {
            activity.startActivityForResult(intent, REQUEST_CODE_LOAD_KEYS)
            RequestStatus.REQUESTED
        } catch (e: ActivityNotFoundException) {
            RequestStatus.NOT_REQUESTED
        }
    }

    fun requestForRePrint(
        activity: AppCompatActivity,
        apiKey: String,
        flavor: String
    ) : RequestStatus {
        // The reprint outcome comes back as a ReprintVoucherResponse under
        // APP_VA_TRX_REIMPRIMIR_ULT.
        val intent = Intent(getActivityName(flavor, ".LibreriaReimprimirVentaActivity")).apply {
            putExtra("apiKey", apiKey)
        }

        return try {
            activity.startActivityForResult(intent, REQUEST_CODE_REPRINT)
            RequestStatus.REQUESTED
        } catch (e: ActivityNotFoundException) {
            RequestStatus.NOT_REQUESTED
        }
    }

    fun requestForTotales(activity: AppCompatActivity, apiKey: String,
                          flavor: String
    ) : RequestStatus {
        // The web interface's requestForTotals also lands here; the totals outcome is read by
        // getTotalesFromActivityResult.
        val intent = Intent(getActivityName(flavor, ".LibreriaTotalVentasActivity")).apply {
            putExtra("apiKey", apiKey)
        }

        return try {
            activity.startActivityForResult(intent, REQUEST_CODE_TOTALS)
            RequestStatus.REQUESTED
        } catch (e: ActivityNotFoundException) {
            RequestStatus.NOT_REQUESTED
        }
    }

    /**
     * Lets a page in the WebView make the same requests under the JavaScript name "AppPagoSDK".
     * Each call starts the matching request* method of this launcher, web sales in currencyType;
     * the results come back through the activity's onActivityResult, as for the other requests.
     */
    fun registerWebInterface(
        activity: AppCompatActivity,
        webView: WebView,
        apiKey: String,
        currencyType: CurrencyType,
        flavor: String
    ) {
        // Inside the object expression below, this would mean the anonymous
        // SdkJavascriptInterface, so the outer launcher is captured first.
        val launcher = this
        webView.addJavascriptInterface(WebInterface(object : SdkJavascriptInterface {
            // The RequestStatus of each call is dropped, so the page is not told whether the
            // payment app could be started.
            override fun requestForTotals() { launcher.requestForTotales(activity, apiKey, flavor) }
            override fun requestForRePrint() { launcher.requestForRePrint(activity, apiKey, flavor) }
            override fun requestForCloseTerminal() { launcher.requestForCloseTerminal(activity, apiKey, flavor) }
            override fun requestForAnnulment(annulmentNumber: String) { launcher.requestForAnnulment(activity, apiKey, annulmentNumber, flavor) }
            override fun requestForLoadKeys() { launcher.requestForLoadKeys(activity, apiKey, flavor) }
            // The page supplies only the amount; apiKey, currencyType and flavor are fixed when
            // the interface is registered, so changing them means registering again.
            override fun requestForSales(amount: String) { launcher.requestForSales(activity, apiKey, amount, currencyType, flavor) }
            override fun callPrinterWith(lines: ArrayList<PrinterLine>) { launcher.callPrinterWith(activity, apiKey, lines, flavor) }
        }), WebInterface.APP_PAGO_SDK_INTERFACE_NAME)
    }

    /**
     * Each getter below belongs in the host activity's onActivityResult and fixes the request
     * code, extra key and response class for one operation. A result from any other request yields
     * REQUEST_ERROR, so pick the getter by requestCode rather than calling them all.
     */
    fun getTotalesFromActivityResult(requestCode: Int, resultCode: Int, data: Intent?) : BundleWraper {
        return this.getBundleWrapperBasedOnData(requestCode, resultCode, REQUEST_CODE_TOTALS, "APP_VA_REPORTE_TOTALES",  data, TotalVentasResponse::class.java)
    }

    fun getReprintResponseFromActivityResult(requestCode: Int, resultCode: Int, data: Intent?) : BundleWraper {
        return this.getBundleWrapperBasedOnData(requestCode, resultCode, REQUEST_CODE_REPRINT, "APP_VA_TRX_REIMPRIMIR_ULT",  data, ReprintVoucherResponse::class.java)
    }

    fun getLoadKeysResponseFromActivityResult(requestCode: Int, resultCode: Int, data: Intent?) : BundleWraper {
        return this.getBundleWrapperBasedOnData(requestCode, resultCode, REQUEST_CODE_LOAD_KEYS, "APP_VA_CARGA_LLAVES",  data, ProcesoResponse::class.java)
    }

    /**
     * Load keys and close terminal share the ProcesoResponse type but are told apart by request
     * code and key.
     */
    fun getCloseTerminalResponseFromActivityResult(requestCode: Int, resultCode: Int, data: Intent?) : BundleWraper {
        return this.getBundleWrapperBasedOnData(requestCode, resultCode, REQUEST_CODE_CLOSE_TERMINAL, "APP_VA_CIERRE_TERMINAL",  data, ProcesoResponse::class.java)
    }

    fun getSalesResponseFromActivityResult(requestCode: Int, resultCode: Int, data: Intent?) : BundleWraper {
        return this.getBundleWrapperBasedOnData(requestCode, resultCode, REQUEST_CODE_SALES, "APP_VA_VENTA",  data, VentaResponse::class.java)
    }

    fun getAnnulmentResponseFromActivityResult(requestCode: Int, resultCode: Int, data: Intent?) : BundleWraper {
        return this.getBundleWrapperBasedOnData(requestCode, resultCode, REQUEST_CODE_ANNULMENT, "APP_VA_ANULACION",  data, AnulacionResponse::class.java)
    }

    fun getPrinterResponseFromActivityResult(requestCode: Int, resultCode: Int, data: Intent?) : BundleWraper {
        // Printing uses the key PRINT both for the PrinterResponse on success and for an
        // ErrorResponse on cancellation.
        return this.getBundleWrapperBasedOnData(requestCode, resultCode, REQUEST_CODE_PRINT_SDK, "PRINT",  data, PrinterResponse::class.java)
    }


    /**
     * Chooses among success, cancellation and error by comparing resultCode and requestCode.
     * Example: requestCode equal to REQUEST_CODE_SALES with RESULT_OK returns REQUEST_OK holding
     * the VentaResponse under APP_VA_VENTA. The same code with RESULT_CANCELED goes to
     * getBundleWrapperWhenCancelled, and any other pairing returns REQUEST_ERROR with an
     * APP_NOT_EXIST error.
     */
    private fun getBundleWrapperBasedOnData(
        requestCode: Int,
        resultCode: Int,
        activityRequestCode: Int,
        parcelableKey: String,
        data: Intent?,
        parcelableClass: Class<*>
    ) : BundleWraper {

        // On RESULT_OK, data must be non-null, since each branch dereferences it with !!. A
        // missing extra under the key still gives REQUEST_OK with a null payload, because
        // getParcelableExtra returns null.
        if(resultCode == RESULT_OK && requestCode == activityRequestCode) {
            // The Class objects are compared to pick the typed getParcelableExtra call; a class
            // not listed reaches the throw below instead of returning a wrapper.
            val parcelable: Parcelable? = when (parcelableClass) {
                TotalVentasResponse::class.java -> {
                    data!!.getParcelableExtra<TotalVentasResponse>(parcelableKey)
                }
                ReprintVoucherResponse::class.java -> {
                    data!!.getParcelableExtra<ReprintVoucherResponse>(parcelableKey)
                }
                ProcesoResponse::class.java -> {
                    data!!.getParcelableExtra<ProcesoResponse>(parcelableKey)
                }
                AnulacionResponse::class.java -> {
                    data!!.getParcelableExtra<AnulacionResponse>(parcelableKey)
                }
                VentaResponse::class.java -> {
                    data!!.getParcelableExtra<VentaResponse>(parcelableKey)
                }
                PrinterResponse::class.java -> {
                    data!!.getParcelableExtra<PrinterResponse>(parcelableKey)
                }
                EncryptedResponseArrayList::class.java -> {
                    data!!.getParcelableExtra<EncryptedResponseArrayList>(parcelableKey)
                }

                else -> {
                    throw Exception("Couldn't find Class with name: $parcelableClass")
                }
            }

            return BundleWraper(RequestStatus.REQUEST_OK, parcelable)
        } else if(resultCode == RESULT_CANCELED && requestCode == activityRequestCode) {
            return getBundleWrapperWhenCancelled(data, activityRequestCode)
        } else {
            val retError = ErrorResponse("No existe App Pago", ErrorResponseCodes.APP_NOT_EXIST)
            return BundleWraper(RequestStatus.REQUEST_ERROR, retError)
        }
    }
    

    /**
     * On cancellation, the payment app may put an ErrorResponse under the same key as the success
     * payload. If it is present, the result is REQUEST_CANCELLED_WITH_ERROR with that error. If it
     * is absent, or data is null, the result is REQUEST_CANCELLED_WITHOUT_ERROR, which still
     * carries an APP_NOT_EXIST ErrorResponse, so callers must check the status before reading the
     * payload.
     */
    private fun getBundleWrapperWhenCancelled(data: Intent?, activityRequestCode: Int): BundleWraper {
    
        // Generic error extra, used when the request code is not a known one
        val errorResponse = data?.getParcelableExtra<ErrorResponse>("ERROR")
        
        // The cases mirror the success keys of getBundleWrapperBasedOnData. For instance, a sale
        // the user leaves without any result being set arrives as RESULT_CANCELED with null data,
        // so data?. yields null and the sales branch returns REQUEST_CANCELLED_WITHOUT_ERROR.
        return when(activityRequestCode) {
            REQUEST_CODE_TOTALS -> {
                val response = data?.getParcelableExtra<ErrorResponse>("APP_VA_REPORTE_TOTALES")
                if (response == null) {
                    val retError = ErrorResponse("No existe App Pago", ErrorResponseCodes.APP_NOT_EXIST)
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITHOUT_ERROR, retError)
                } else {
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITH_ERROR, response)
                }
            }
            REQUEST_CODE_REPRINT -> {
                val response = data?.getParcelableExtra<ErrorResponse>("APP_VA_TRX_REIMPRIMIR_ULT")
                if(response == null) {
                    val retError = ErrorResponse("No existe App Pago", ErrorResponseCodes.APP_NOT_EXIST)
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITHOUT_ERROR, retError)
                } else {
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITH_ERROR, response)
                }
            }
            REQUEST_CODE_LOAD_KEYS -> {
                val response = data?.getParcelableExtra<ErrorResponse>("APP_VA_CARGA_LLAVES")
                if(response == null) {
                    val retError = ErrorResponse("No existe App Pago", ErrorResponseCodes.APP_NOT_EXIST)
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITHOUT_ERROR, retError)
                } else {
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITH_ERROR, response)
                }
            }
            REQUEST_CODE_CLOSE_TERMINAL -> {
                val response = data?.getParcelableExtra<ErrorResponse>("APP_VA_CIERRE_TERMINAL")
                if(response == null) {
                    val retError = ErrorResponse("No existe App Pago", ErrorResponseCodes.APP_NOT_EXIST)
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITHOUT_ERROR, retError)
                } else {
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITH_ERROR, response)
                }
                
            } REQUEST_CODE_SALES -> {
                val response = data?.getParcelableExtra<ErrorResponse>("APP_VA_VENTA")
                if(response == null) {
                    val retError = ErrorResponse("No existe App Pago", ErrorResponseCodes.APP_NOT_EXIST)
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITHOUT_ERROR, retError)
                } else {
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITH_ERROR, response)
                }
            }
            REQUEST_CODE_ANNULMENT -> {
                val response = data?.getParcelableExtra<ErrorResponse>("APP_VA_ANULACION")
                if(response == null) {
                    val retError = ErrorResponse("No existe App Pago", ErrorResponseCodes.APP_NOT_EXIST)
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITHOUT_ERROR, retError)
                } else {
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITH_ERROR, response)
                }
            }
            REQUEST_CODE_PRINT_SDK -> {
                val response = data?.getParcelableExtra<ErrorResponse>("PRINT")
                if(response == null) {
                    val retError = ErrorResponse("No existe App Pago", ErrorResponseCodes.APP_NOT_EXIST)
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITHOUT_ERROR, retError)
                } else {
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITH_ERROR, response)
                }

            }
            else -> {
                // Applies the same null rule as the named branches, but to the generic error read
                // before the when.
                if (errorResponse == null) {
                    val retError = ErrorResponse("No existe App Pago", ErrorResponseCodes.APP_NOT_EXIST)
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITHOUT_ERROR, retError)
                } else {
                    BundleWraper(RequestStatus.REQUEST_CANCELLED_WITH_ERROR, errorResponse)
                }
            }
        }

    }
}
