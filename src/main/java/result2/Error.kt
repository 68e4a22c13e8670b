/*
 * An Outcome variant wrapping a Throwable, with data-class equality on it.
 */
package result2

data class Error(val throwable: Throwable) : Outcome()
