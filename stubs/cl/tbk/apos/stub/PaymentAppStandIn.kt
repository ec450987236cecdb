/*
 * Stand-in for the payment app (package cl.tbk.apos), another program on the terminal; it is not
 * that app. One activity handles the seven actions of flavor "" (see src/test/AndroidManifest.xml),
 * computes its answer from the request's extras and finishes with setResult. The sales it keeps
 * live as long as the process.
 */
package cl.tbk.apos.stub

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import cl.tbk.apos.sdk.model.AnulacionResponse
import cl.tbk.apos.sdk.model.ErrorResponse
import cl.tbk.apos.sdk.model.ErrorResponseCodes
import cl.tbk.apos.sdk.model.PrinterLine
import cl.tbk.apos.sdk.model.PrinterResponse
import cl.tbk.apos.sdk.model.PrinterResponseCodes
import cl.tbk.apos.sdk.model.ProcesoResponse
import cl.tbk.apos.sdk.model.ReprintVoucherResponse
import cl.tbk.apos.sdk.model.TotalVentasResponse
import cl.tbk.apos.sdk.model.VentaResponse

class PaymentAppStandIn : Activity() {

    private class Sale(val numeroOperacion: String, val codigoAutorizacion: String, val monto: Long)

    companion object {
        const val CODIGO_COMERCIO = "597000000001"
        const val TERMINAL_ID = "T0000001"
        private const val APROBADO = "Aprobado"

        private val sales = ArrayList<Sale>()
        private var lastOperation = 0

        /** The extra that carries each operation's answer, success object or ErrorResponse. */
        private val keys = mapOf(
            "LibreriaVentaActivity" to "APP_VA_VENTA",
            "LibreriaAnulacionActivity" to "APP_VA_ANULACION",
            "LibreriaTotalVentasActivity" to "APP_VA_REPORTE_TOTALES",
            "LibreriaReimprimirVentaActivity" to "APP_VA_TRX_REIMPRIMIR_ULT",
            "LibreriaCargaLLavesActivity" to "APP_VA_CARGA_LLAVES",
            "LibreriaCierreTerminalActivity" to "APP_VA_CIERRE_TERMINAL",
            "PrinterActivity" to "PRINT"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val operation = intent.action.orEmpty().substringAfterLast('.')
        val (code, answer) = if (intent.getStringExtra("apiKey").isNullOrEmpty()) {
            cancel("Api key no autorizada", ErrorResponseCodes.NOT_AUTHORIZED)
        } else {
            answer(operation)
        }
        setResult(code, Intent().putExtra(keys.getValue(operation), answer))
        finish()
    }

    private fun answer(operation: String): Pair<Int, Parcelable> = when (operation) {
        "LibreriaVentaActivity" -> sell(intent.getStringExtra("APP_VA_HOME_MONTO"))
        "LibreriaAnulacionActivity" -> annul(intent.getStringExtra("APP_VA_NUM_ANULACION"))
        "LibreriaTotalVentasActivity" -> ok(TotalVentasResponse(CODIGO_COMERCIO, TERMINAL_ID,
            sales.size.toString(), sales.sumOf { it.monto }.toString(), "0", APROBADO))
        "LibreriaReimprimirVentaActivity" -> sales.lastOrNull()?.let {
            ok(ReprintVoucherResponse(CODIGO_COMERCIO, TERMINAL_ID, it.codigoAutorizacion,
                it.numeroOperacion, it.monto.toString(), "0", APROBADO))
        } ?: cancel("No existe ultimo comprobante", ErrorResponseCodes.LAST_VOUCHER_DOES_NOT_EXIST)
        "LibreriaCargaLLavesActivity" -> ok(ProcesoResponse("0", CODIGO_COMERCIO, TERMINAL_ID))
        "LibreriaCierreTerminalActivity" -> {
            sales.clear()
            ok(ProcesoResponse("0", CODIGO_COMERCIO, TERMINAL_ID))
        }
        else -> {
            val lines = intent.getParcelableArrayListExtra<PrinterLine>("LINES_FOR_PRINTER")
            // Nothing is printed here. Any non-empty list of lines gets SUCCESS, while the payment
            // app's printer activity sends the lines to the terminal's printer.
            ok(PrinterResponse(if (lines.isNullOrEmpty()) PrinterResponseCodes.FORMAT_ERROR else PrinterResponseCodes.SUCCESS))
        }
    }

    private fun sell(amount: String?): Pair<Int, Parcelable> {
        val monto = amount?.toLongOrNull()?.takeIf { it > 0 }
            ?: return cancel("Monto debe ser mayor a cero", ErrorResponseCodes.EEROR_AMMOUNT_SALE_MUST_GREATER_THAN_ZERO)
        lastOperation++
        // The authorization code is derived from the operation and its amount, six digits long.
        val sale = Sale(lastOperation.toString(), "%06d".format((lastOperation * 7919L + monto) % 1_000_000), monto)
        sales.add(sale)
        return ok(VentaResponse(CODIGO_COMERCIO, TERMINAL_ID, sale.codigoAutorizacion, sale.numeroOperacion,
            monto.toString(), "0", APROBADO))
    }

    private fun annul(number: String?): Pair<Int, Parcelable> {
        val sale = sales.firstOrNull { it.numeroOperacion == number }
            ?: return cancel("Transaccion no existe", ErrorResponseCodes.ERROR_TRANSACTION_NOT_EXIST_ANNULMENT)
        sales.remove(sale)
        return ok(AnulacionResponse(CODIGO_COMERCIO, TERMINAL_ID, sale.codigoAutorizacion, sale.numeroOperacion, "0", APROBADO))
    }

    private fun ok(response: Parcelable) = Pair(RESULT_OK, response)

    private fun cancel(text: String, code: Int) = Pair<Int, Parcelable>(RESULT_CANCELED, ErrorResponse(text, code))
}
