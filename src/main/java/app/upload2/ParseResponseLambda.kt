/*
 * Sends a multipart body with the given headers and reads the response as a string. It parses that
 * string twice: first as SuccessStatusDto to read the status, then as the matching FileResponseDto
 * subtype. That subtype is mapped to a CompleteStatus, AlreadyUploadedStatus or ErrorStatus and
 * emitted. A body that cannot be parsed throws IllegalStateException instead of emitting.
 */
package app.upload2

import com.zalrozo.data.transfer.data.model.FileResponseDto.AlreadyUploaded
import com.zalrozo.data.transfer.data.model.FileResponseDto.Complete
import com.zalrozo.data.transfer.data.model.FileResponseDto.Error
import com.zalrozo.data.transfer.data.model.SuccessStatusDto
import kotlinx.coroutines.flow.FlowCollector
import app.storage.AlreadyUploadedStatus
import app.storage.CompleteStatus
import app.storage.ErrorStatus
import okhttp3.MultipartBody
import app.glue.CameraQrRepository

class ParseResponseLambda(
        private val dependencies: CameraQrRepository,
        private val headers: Map<String, String>,
        private val body: MultipartBody
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val responseBody = dependencies.target.uploadTransferTest(headers, body).string()
        // The status field decides which response type the body is parsed into
        val parsed = (dependencies.config.fromJson(responseBody, SuccessStatusDto::class.java) ?: error("unable to parse data to SuccessStatusDto while body empty: ${responseBody.isBlank()}")).run {
            // Only -1, 1 and 2 are handled; any other status, such as 0, yields null, and the
            // check below throws with that status in its message.
            when (success){
                -1 -> dependencies.config.fromJson(responseBody, Error::class.java)
                1-> dependencies.config.fromJson(responseBody, Complete::class.java)
                2-> dependencies.config.fromJson(responseBody, AlreadyUploaded::class.java)
                else -> null
            }.run {
                checkNotNull(this) {"unable to parse data to FileResponseDto while status: $success"}
            }
        }.run {
            // Complete and AlreadyUploaded keep their path and size, while Error keeps its status
            // and description.
            when (this) {
                is Complete -> CompleteStatus(path, size)
                is AlreadyUploaded -> AlreadyUploadedStatus(path, size)
                is Error -> ErrorStatus(status, description)
            }
        }

        collector.emit(parsed)
    }
}
