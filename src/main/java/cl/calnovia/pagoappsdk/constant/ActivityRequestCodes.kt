/*
 * Gives each activity in ActivityNames its own request code, 10000 to 10006, so a result can be
 * matched to its request.
 */
package cl.calnovia.pagoappsdk.constant

internal class ActivityRequestCodes {
    companion object {
        const val TOTAL_SALES_ACTIVITY_CODE = 10000
        const val REPRINT_ACTIVITY_CODE = 10001
        const val LOAD_KEYS_ACTIVITY_CODE = 10002
        const val CLOSE_TERMINAL_ACTIVITY_CODE = 10003
        const val SALES_ACTIVITY_CODE = 10004
        const val ANNULMENT_ACTIVITY_CODE = 10005

        const val PRINTER_ACTIVITY_CODE = 10006
    }
}
