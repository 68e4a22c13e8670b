/*
 * The NetworkResult failure case: by default a network error with no HTTP code and no throwable,
 * and toString prints all three fields.
 */
package result

/***
 * ================================================================================
 * Holds the result value of fail operation.
 */
data class FailedResult(val isNetworkError: Boolean = true,
                        val errorCode: Int? = null,
                        val errorBody: Throwable? = null) : NetworkResult() {
    override fun toString(): String =
        "Failed(isNetworkError=$isNetworkError, errorCode=$errorCode, errorBody=$errorBody)"
}
