/*
 * Returns a fixed SDK version string compiled into the code.
 */
package cl.calnovia.pagoappsdk.config

internal class AppInternals {
    companion object {
        fun getInternalAppVersion(): String {
            return "aposSDK-1.0.0"
        }
    }
}
