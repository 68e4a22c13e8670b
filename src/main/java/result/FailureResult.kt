/*
 * The same three fields as FailedResult but under Result, with no defaults, so callers must pass
 * each one.
 */
package result

data class FailureResult(val isNetworkError: Boolean,
                         val errorCode: Int?,
                         val errorBody: Throwable?) : Result() {
    override fun toString(): String =
        "Failure(isNetworkError=$isNetworkError, errorCode=$errorCode, errorBody=$errorBody)"
}
