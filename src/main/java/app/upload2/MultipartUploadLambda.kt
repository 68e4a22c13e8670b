/*
 * Uploads request data as a multipart form and emits upload progress alongside the parsed server
 * response. The data part is wrapped in a ProgressRequestBody tied to uploadConfig.source, whose
 * values are mapped to UploadPhaseStatus items. ParseResponseLambda sends the built body on the io
 * dispatcher, and both streams are merged into the collector.
 */
package app.upload2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.storage.UploadRequest
import app.upload.ProgressRequestBody
import okhttp3.MultipartBody
import app.glue.CameraQrRepository

class MultipartUploadLambda(
        private val request: UploadRequest,
        private val uploadConfig: CameraQrRepository
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val params = request.params
        val multiBodyBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                "Name",
                request.name,
                ProgressRequestBody(request.data, request.extension, uploadConfig.source)
        )

        // Each form entry becomes an extra text part after the Name data part.
        for ((key, value) in params.form) {
            multiBodyBuilder.addFormDataPart(key, value)
        }

        val body = multiBodyBuilder.build()
        val bodyResults = listOf(
                uploadConfig.source.map(::UploadPhaseStatus),
                flow<Any?> { ParseResponseLambda(uploadConfig, params.headers, body)(this) }
                        .catch { it.printStackTrace() }
                        .flowOn(uploadConfig.dispatchers.io)
        )

        collector.emitAll(bodyResults.merge())
    }
}
