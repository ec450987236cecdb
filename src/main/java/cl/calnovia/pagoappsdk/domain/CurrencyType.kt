/*
 * Two currencies, each returning its own constant name as string value.
 */
package cl.calnovia.pagoappsdk.domain

enum class CurrencyType {
    PESO {
        override fun getStringValue(): String = "PESO"
    },
    DOLAR {
        override fun getStringValue(): String = "DOLAR"
    };

    abstract fun getStringValue(): String
}
