package app.activation

import api.ActivationService
import app.glue.CameraQrRepository
import app.result.FailureResult as ErrorResult
import app.result.ErrorResult as FailureResult
import app.result.NetworkResult
import app.result.SuccessResult
import com.squareup.moshi.JsonDataException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
class ActivationCodeCheck(
    private val repository: CameraQrRepository,
    private val codeType: String?,
    private val codeValue: String,
    private val codeSource: String,
) {
    /**
     * Only a cancellation is rethrown; failures, including ones from generating the QR code, come
     * back as result values.
     */
    suspend operator fun invoke(): NetworkResult =
        try {
            SuccessResult(
                (repository.first as ActivationService).requestActivationCode(repository.generateQrCode(codeType, codeValue, codeSource)),
            )
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            exception.printStackTrace()
            // Any exception other than the two matched types yields ErrorResult with flag true and
            // no status or body.
            when (exception) {
                // HTTP error: status code and error body of the response
                is HttpException -> ErrorResult(false, exception.code(), exception.response()?.errorBody())
                is JsonDataException -> FailureResult(exception.localizedMessage ?: "Failed to Parse")
                else -> ErrorResult(true, null, null)
            }
        }
}
