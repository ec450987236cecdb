/*
 * String keys for Bundle entries. A Bundle stores the string value, not the constant name, so
 * renaming a constant is harmless while editing a value changes the key both sides must use.
 */
package cl.calnovia.pagoappsdk.constant

internal class BundleKeys {
    companion object {
        const val ANNULMENT_KEY = "APP_VA_ANULACION"
        const val ANNULMENT_NUMBER_KEY = "APP_VA_NUM_ANULACION"
        const val SALES_KEY = "APP_VA_VENTA"
        const val API_KEY_KEY = "apiKey"
        const val ERROR_KEY = "ERROR"
        const val TOTALES_KEY = "APP_VA_REPORTE_TOTALES"
        const val REPRINT_KEY = "APP_VA_TRX_REIMPRIMIR_ULT"
        const val LOAD_KEYS_KEY = "APP_VA_CARGA_LLAVES"
        const val CLOSE_TERMINAL_KEY = "APP_VA_CIERRE_TERMINAL"
        const val SALES_AMOUNT_KEY = "APP_VA_HOME_MONTO"
        const val SALES_CURRENCY_TYPE_KEY = "APP_VA_HOME_TIPO_MONEDA"

        const val LINES_FOR_PRINTER_KEY = "LINES_FOR_PRINTER"
        const val PRINT_KEY = "PRINT"
    }
}
