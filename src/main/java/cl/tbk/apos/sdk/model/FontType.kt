package cl.tbk.apos.sdk.model

enum class FontType {
    /** use font lib cousine to printer*/
    COUSINE {
        override val intValue: Int
            get() = 1
    },

    /** use font lib YaHeib to printer*/
    YAHEIB {
        override val intValue: Int
            get() = 2
    };

    abstract val intValue: Int

    companion object {
        /**
         * Only 1 gives COUSINE. Zero and every other value give YAHEIB.
         */
        fun getFontTypeForInt(intValue: Int): FontType {
            return when(intValue) {
                1 -> COUSINE
                else -> YAHEIB
            }
        }
    }
}
