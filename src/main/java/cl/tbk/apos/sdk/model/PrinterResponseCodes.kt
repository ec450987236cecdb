package cl.tbk.apos.sdk.model

/**
 * Class PrinterResponseCodes
 */
class PrinterResponseCodes {

    /**
     * Failures use both positive and negative values, so only SUCCESS (0) means the print worked.
     * Values 5 to 7 have no constant.
     */
    companion object {
        /**
         *Printed successfully
         */
        const val SUCCESS = 0
        /**
         *Printer is Busy
         */
        const val PRINTER_IS_BUSY = 1
        /**
         *Printer has no roll of paper
         */
        const val OUT_OF_PAPER = 2
        /**
         *Printing format error
         */
        const val FORMAT_ERROR = 3

        /**
         *Printer error
         *
         */
        const val PRINTER_ERROR = 4
        /**
         *Printer overheating
         */
        const val PRINTER_OVER_HEAT = 8
        /**
         *Printer voltage too low
         */
        const val PRINTER_VOLTAGE_TOO_LOW = 9
        /**
         * Printing is cancelled
         */
        const val PRINTER_UNFINISHED = -16
        /**
         * Missing font library
         */
        const val NOT_FONT_LIBRARY = -4
        /**
         * The print data is too long
         */
        const val DATA_PACKAGE_IS_TOO_LOMG = -2
    }
}
