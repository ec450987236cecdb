/*
 * Immutable holder of one error message, with data-class equality and copy.
 */
package cl.calnovia.pagoappsdk.web

internal data class SimpleError(val error: String)
