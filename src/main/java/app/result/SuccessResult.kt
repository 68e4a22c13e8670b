/*
 * A NetworkResult variant that wraps any value, including null, printed as Success(value=...).
 */
package app.result

data class SuccessResult(val value: Any?) : NetworkResult() {
    override fun toString(): String = "Success(value=$value)"
}
