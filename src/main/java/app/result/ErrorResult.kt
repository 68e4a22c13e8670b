/*
 * A NetworkResult variant that carries a textual error cause, printed as Error(cause=...).
 */
package app.result

data class ErrorResult(val cause: String) : NetworkResult() {
    override fun toString(): String = "Error(cause=$cause)"
}
