/*
 * Downloads a remote file to a local target, either starting fresh or appending to a partial file
 * to resume. It first builds AWS V4 signature headers from the current GMT time, the bytes already
 * on disk and the mode's length. It then streams the response body into the file and emits a
 * PathResult on success, or a FailedResult with the target path when copying fails.
 */
package app.upload2

import aws.AwsV4Signer
import aws.Completed
import aws.Completion
import aws.Interrupted
import kotlinx.coroutines.flow.FlowCollector
import app.storage.DownloadRequest
import app.storage.FailedResult
import model.PathResult
import app.storage.ResumeTransfer
import app.storage.StartTransfer
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DownloadFileLambda(
        private val dependencies: UploadDependencies,
        private val request: DownloadRequest
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val mode = request.mode

        // Signing failures fall back to sending no extra headers
        val authorizationHeader = runCatching {
            // The bytes already on disk go into the signature, so a 4096-byte partial file passes
            // 4096, while a resume with no file yet, or a fresh start, passes 0.
            val fileSize = when (mode) {
                is ResumeTransfer -> {
                    if (mode.file.exists()) mode.file.length()
                    else 0L
                }
                is StartTransfer -> 0L
            }
            val aws = request.awsConfigs

            val sdf = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
            // The pattern ends in a literal Z, so the time has to be GMT; with the local zone the
            // signed time would be wrong.
            sdf.timeZone = TimeZone.getTimeZone("GMT")

            val time = sdf.format(Date())

            AwsV4Signer(
                aws.accessKeyId,
                aws.secretAccessKey,
                aws.region,
                aws.service,
                time,
                fileSize,
                mode.length,
                aws.host,
                mode.path,
                mapOf()
            ).sign()

        }.onFailure { it.printStackTrace() }.getOrDefault(mapOf())

        // Unlike the copy below, a failure of this request is not caught here and propagates to
        // the caller.
        val inputStream = dependencies.remoteService.uploadFile(request.path, authorizationHeader, dependencies.progressInteractor)
                .byteStream()
        val target = mode.file
        val bufferSize = 8 * 1024

        // A fresh start discards any earlier partial file, so the appending copy below begins from
        // an empty file.
        if (mode is StartTransfer) {
            if (target.exists()) {
                target.delete()
            }
            target.createNewFile()
        }

        // An existing file is appended to, so a resumed transfer continues where it stopped
        val result: Completion = runCatching {
            inputStream.use { input ->
                FileOutputStream(target, target.exists()).use { output ->
                    input.copyTo(output, bufferSize)
                }
            }
            Completed(target.path)
        }.getOrDefault(Interrupted(target.path))

        when (result) {
            is Completed -> collector.emit(PathResult(result.path))
            is Interrupted -> collector.emit(FailedResult(result.path, null))
        }
    }

}
