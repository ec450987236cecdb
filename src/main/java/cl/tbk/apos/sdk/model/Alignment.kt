/*
 * Maps print alignment to integer codes and back; any code other than 1 decodes as LEFT rather
 * than failing.
 */
package cl.tbk.apos.sdk.model

enum class Alignment {
    CENTER {
        override val intValue: Int
            get() = 1
    },

    LEFT {
        override val intValue: Int
            get() = 2
    };

    abstract val intValue: Int

    companion object {
        fun getAlignmentForInt(intValue: Int) =
            when(intValue) {
                1 -> CENTER
                else -> LEFT
            }
    }
}
