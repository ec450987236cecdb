package cl.tbk.apos.sdk.model

enum class TextStyle {

    /*!< Normal style */
    NORMAL {
        override val intValue: Int
            get() = 0
    },

    /*!< Bold style */
    BOLD {
        override val intValue: Int
            get() = 1
    };

    abstract val intValue: Int

    companion object {
        /**
         * Only 1 gives BOLD. Zero and any unknown value give NORMAL.
         */
        fun getTextStyleForInt(intValue: Int): TextStyle {
            return when(intValue) {
                1 -> BOLD
                else -> NORMAL
            }
        }
    }
}
