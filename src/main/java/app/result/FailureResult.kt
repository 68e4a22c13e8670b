/*
 * A NetworkResult variant for a failed call. It holds a network-error flag, an optional error code
 * and an optional OkHttp response body, all shown in toString.
 */
package app.result

import okhttp3.ResponseBody as ErrorBody

data class FailureResult(
    val isNetworkError: Boolean,
    val errorCode: Int?,
    val errorBody: ErrorBody?
) : NetworkResult() {
    override fun toString(): String =
        "Failure(isNetworkError=$isNetworkError, errorCode=$errorCode, errorBody=$errorBody)"
}
