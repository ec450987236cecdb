/*
 * Gives each printer font size an integer code for transport; getFontStyleForInt reverses that
 * mapping.
 */
package cl.tbk.apos.sdk.model

enum class FontSize {

    /*!< Normal size */
    NORMAL {
        override val intValue: Int
            get() = 0
    },

    /*!< Big style */
    BIG {
        override val intValue: Int
            get() = 1
    },

    /*!< Biggest style */
    BIGGEST {
        override val intValue: Int
            get() = 2
    };

    abstract val intValue: Int

    companion object {
        fun getFontStyleForInt(intValue: Int): FontSize{
            // Unknown codes fall back to NORMAL, so 5 or -1 both decode the same as code 0.
            return when(intValue) {
                1 -> BIG
                2 -> BIGGEST
                else -> NORMAL
            }
        }
    }
}
