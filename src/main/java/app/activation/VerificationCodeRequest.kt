/*
 * Asks the activation service to verify a code for a phone number and turns the outcome into a
 * NetworkResult. A parsed response or an unparsable one becomes a SuccessResult holding a
 * VerifiedActivationCode. Other failures, apart from cancellation, become error values.
 */
package app.activation

import activation.VerifiedActivationCode
import api.ActivationService
import app.glue.CameraQrRepository
import app.result.FailureResult as ErrorResult
import app.result.ErrorResult as FailureResult
import app.result.NetworkResult
import app.result.SuccessResult
import com.squareup.moshi.JsonDataException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
class VerificationCodeRequest(
    private val collector: FlowCollector<NetworkResult>,
    private val repository: CameraQrRepository,
    private val phone: String,
) {
    suspend operator fun invoke(): NetworkResult =
        try {
            SuccessResult(
                runCatching {
                    // If repository.first is not an ActivationService, the cast throws and the
                    // outer catch turns it into ErrorResult(true, null, null).
                    val response = (repository.first as ActivationService).verifyActivationCode(phone)
                    VerifiedActivationCode(response.success, response.qrCode)
                }.getOrElse { error ->
                    // A response that cannot be parsed counts as an unverified code
                    if (error is JsonDataException) {
                        // For example, a malformed body yields SuccessResult holding success -1
                        // with no QR code, not an error result.
                        VerifiedActivationCode(success = -1, qrCode = null)
                    } else {
                        // Rethrowing lets the outer catch classify HTTP and other failures the
                        // same way ActivationCodeCheck does.
                        throw error
                    }
                },
            )
        } catch (exception: Throwable) {
            // Catching Throwable would otherwise swallow cancellation, so the coroutine would keep
            // running as if the call had failed.
            if (exception is CancellationException) throw exception
            exception.printStackTrace()
            // With the swapped import aliases, the HTTP branch builds app.result.FailureResult and
            // the JSON branch builds app.result.ErrorResult.
            when (exception) {
                // HTTP error: status code and error body of the response
                is HttpException -> ErrorResult(false, exception.code(), exception.response()?.errorBody())
                is JsonDataException -> FailureResult(exception.localizedMessage ?: "Failed to Parse")
                else -> ErrorResult(true, null, null)
            }
        }
}
