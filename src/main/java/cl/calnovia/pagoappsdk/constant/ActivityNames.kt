/*
 * Holds a package name plus dot-prefixed fragments: one library path and seven activity class
 * names. Six fragments name library operations, while PRINTER_ACTIVITY stands apart, as it does in
 * ActivityRequestCodes.
 */
package cl.calnovia.pagoappsdk.constant

internal class ActivityNames {
    companion object {
        const val PACKAGE_NAME = "cl.tbk.apos"
        const val LIBRARY_PATH = ".view.libreria"

        const val TOTAL_SALES_ACTIVITY = ".LibreriaTotalVentasActivity"
        const val REPRINT_ACTIVITY = ".LibreriaReimprimirVentaActivity"
        const val LOAD_KEYS_ACTIVITY = ".LibreriaCargaLLavesActivity"
        const val CLOSE_TERMINAL_ACTIVITY = ".LibreriaCierreTerminalActivity"
        const val SALES_ACTIVITY = ".LibreriaVentaActivity"
        const val ANNULMENT_ACTIVITY = ".LibreriaAnulacionActivity"

        const val PRINTER_ACTIVITY = ".PrinterActivity"
    }
}
