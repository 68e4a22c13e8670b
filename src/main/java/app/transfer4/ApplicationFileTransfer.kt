/*
 * Downloads every split file of an application from a remote base URL to its local path, reporting
 * progress as it goes, and hands a finished application model to the processor once the last split
 * has arrived. The invoke operator runs the splits one after another through transferFile.
 * transferFile builds the download URL, then keeps collecting download flows from the component
 * holder, resuming from the last reported offset, until a result or the retry limit ends the loop.
 */
package app.transfer4

import app.storage.DownloadRequest
import app.storage.ResumeTransfer
import app.storage.StartTransfer
import app.storage.StorageFile
import app.content.ComponentHolder
import app.connection.toConnectionInfo
import app.backup3.TransferProcessor
import app.backup3.SpecificApp
import app.transfer3.TransferEventSink
import app.storage.FailedResult
import app.storage.PathResult
import app.upload2.DownloadPhaseStatus
import kotlinx.coroutines.flow.Flow
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
import com.zalrozo.migration.internal.data.model.ApplicationRemote
import com.zalrozo.migration.internal.models.ApplicationModel
import com.zalrozo.transfer.common.model.TransferMode
import java.io.File
import java.net.URLEncoder

class ApplicationFileTransfer(private val fileManager: ComponentHolder) :
    TransferUseCase {
    suspend operator fun invoke(
        processor: TransferProcessor,
        installApk: ApplicationRemote,
        mode: TransferMode,
        session: TransferEventSink,
        deviceInfo: suspend (Long, Long) -> Unit,
        colors: suspend () -> Unit,
    ) {
        // Holds the path of the first split that succeeds, and that path becomes the model's path.
        var finalPath: String? = null
        // The mode must be TransferMode.Remote, since the cast below throws for any other mode.
        installApk.splitApplications.forEach { splitApp ->
            transferFile(
                remote = splitApp.remotePath,
                path = splitApp.path,
                mode = mode as TransferMode.Remote,
                totalSize = splitApp.size,
                onSuccess = {
                    if (finalPath == null) finalPath = it
                    if (it == installApk.splitApplications.last().path) {
                        val model = ApplicationModel(
                            installApk.name,
                            installApk.packageName,
                            installApk.versionName,
                            installApk.versionCode,
                            finalPath!!,
                            installApk.splitApplications.associate { it.path to it.size },
                            installApk.size
                        )
                        processor.execute(SpecificApp(model), session, false)
                    }
                },
                onProgress = { progress, total ->
                    deviceInfo(progress, total)
                }, onFailure = {
                    colors()
                }
            )
        }
    }

    suspend fun transferFile(
        remote: String,
        path: String,
        mode: TransferMode.Remote,
        totalSize: Long,
        onSuccess: suspend (String) -> Unit,
        onProgress: suspend (Long, Long) -> Unit,
        onFailure: suspend () -> Unit
    ) {
        // Throws if the remote mode carries no connection data.
        val connectionData = mode.data!!
        val trimmed = remote.replace("\n", "").replace("\r", "")

        // Only the file name is URL-encoded, and each "+" becomes "%20" so spaces match URL path
        // encoding. For example, "/apps/my app.apk" gives folder "apps/" and "my%20app.apk". With
        // no slash, lastSlash is -1, so the folder is empty and the whole string is the name.
        val cleanPath = if (trimmed.startsWith("/")) trimmed.substring(1) else trimmed
        val lastSlash = cleanPath.lastIndexOf("/")
        val fileName = cleanPath.substring(lastSlash + 1)
        val folder = cleanPath.substring(0, lastSlash + 1)
        val encodedFileName = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20")
        val encodedPath = "${folder}$encodedFileName"
        val key = "${connectionData.awsConfigs.downloadBaseUrl}$encodedPath"

        // Starts at 1 and stops at 12, so onFailure fires once the eleventh failure has been
        // counted.
        var retries = 1
        var downloadedBytes = 0L

        // Resumes from the downloaded offset until the collected events end the retries.
        do {
            // Once any bytes have been reported, the next attempt resumes the partial file instead
            // of starting over.
            val status: Flow<Any?> = if (downloadedBytes > 0) {
                val info = connectionData.toConnectionInfo()
                fileManager.processFlow(
                    DownloadRequest(
                        path = key,
                        awsConfigs = info.awsConfigs,
                        mode = ResumeTransfer(File(path), encodedPath, totalSize),
                    )
                )
            } else {
                val info = connectionData.toConnectionInfo()
                fileManager.processFlow(
                    DownloadRequest(
                        path = key,
                        awsConfigs = info.awsConfigs,
                        mode = StartTransfer(File(path), encodedPath, totalSize)
                    )
                )
            }

            status.collect { s ->
                when (s) {
                    is FailedResult -> {
                        retries++
                        if (retries >= 12) onFailure()
                    }

                    is PathResult -> {
                        // Pushing the counter to the limit ends the do-while after the current
                        // flow has finished.
                        retries = 12
                        onSuccess(path)
                    }

                    is DownloadPhaseStatus -> {
                        val progress = s.progress
                        // Saves the offset so that a retry after a failure uses ResumeTransfer.
                        downloadedBytes = progress
                        onProgress(progress, totalSize)
                    }
                }
            }
        } while (retries < 12)
    }
}

