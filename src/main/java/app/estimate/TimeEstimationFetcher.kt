/*
 * Runs one estimate request and returns its outcome as a NetworkResult instead of throwing.
 */
package app.estimate

import app.result.ErrorResult
import app.result.FailureResult
import app.result.NetworkResult
import app.result.SuccessResult
import backup.BackupAndRestore
import com.squareup.moshi.JsonDataException
import retrofit2.HttpException

/**
 * Executes the time estimation request against the API.
 */
internal class TimeEstimationFetcher(
    private val client: BackupAndRestore,
    private val request: TimeEstimationData,
    private val token: String,
) {
    suspend fun fetch(): NetworkResult {
        return try {
            // The capabilities parameter carries the JSON token built by the caller, not the
            // capability set itself.
            val response = client.service.fetchEstimate(
                senderDevice = request.sender_device,
                receiverDevice = request.receiver_device,
                capabilities = token,
            )
            SuccessResult(response)
        } catch (e: Throwable) {
            e.printStackTrace()
            // An HttpException gives FailureResult(false, status code, error body). A
            // JsonDataException gives ErrorResult with its message, or "Failed to Parse" when the
            // message is null. Anything else gives FailureResult(true, null, null).
            when (e) {
                is HttpException -> FailureResult(false, e.code(), e.response()?.errorBody())
                is JsonDataException -> ErrorResult(e.localizedMessage ?: "Failed to Parse")
                else -> FailureResult(true, null, null)
            }

        }
    }
}
