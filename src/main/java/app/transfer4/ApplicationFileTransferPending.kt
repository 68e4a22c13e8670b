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
import app.flow.Flow
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
import com.zalrozo.migration.internal.data.model.ApplicationRemote
import com.zalrozo.migration.internal.models.ApplicationModel
import com.zalrozo.migration.model.TransferMode
import java.io.File
import java.net.URLEncoder

// The members of ApplicationFileTransfer (moved unchanged, so that the class, which the receiver's
// packet handlers and the remote transfer's coordinator are handed, builds) that do not compile
// yet: the remote transfer's download of an application's splits and of a file from the S3 store
// (the connection data's toConnectionInfo, the DeviceInfoStore and ColorProviders roles stand
// nowhere, and the store's download requests differ). Not in the build (not-in-build.txt); each
// goes back into ApplicationFileTransfer once it compiles.
internal class ApplicationFileTransferPending(private val fileManager: ComponentHolder) {
    suspend operator fun invoke(
        processor: TransferProcessor,
        installApk: ApplicationRemote,
        mode: TransferMode,
        session: TransferEventSink,
        deviceInfo: DeviceInfoStore,
        colors: ColorProviders,
    ) {
        var finalPath: String? = null
        installApk.splitApplications.forEach { splitApp ->
            transferFile(
                remote = splitApp.remotePath,
                path = splitApp.path,
                mode = mode as TransferMode.Remote<ReceiverConnectionData>,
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
                    deviceInfo("$progress/$total")
                }, onFailure = {
                    colors()
                }
            )
        }
    }

    suspend fun transferFile(
        remote: String,
        path: String,
        mode: TransferMode.Remote<ReceiverConnectionData>,
        totalSize: Long,
        onSuccess: suspend (String) -> Unit,
        onProgress: suspend (Long, Long) -> Unit,
        onFailure: suspend () -> Unit
    ) {
        val connectionData = mode.data
        val trimmed = remote.replace("\n", "").replace("\r", "")

        val cleanPath = if (trimmed.startsWith("/")) trimmed.substring(1) else trimmed
        val lastSlash = cleanPath.lastIndexOf("/")
        val fileName = cleanPath.substring(lastSlash + 1)
        val folder = cleanPath.substring(0, lastSlash + 1)
        val encodedFileName = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20")
        val encodedPath = "${folder}$encodedFileName"
        val key = "${connectionData.server.url}$encodedPath"

        var retries = 1
        var downloadedBytes = 0L

        // Resumes from the downloaded offset until the collected events end the retries.
        do {
            val status: Flow = if (downloadedBytes > 0) {
                val info = mode.data.toConnectionInfo()
                fileManager(
                    DownloadRequest(
                        key = key,
                        awsConfigs = info.awsConfigs,
                        s = ResumeTransfer(File(path), encodedPath, totalSize),
                    )
                )
            } else {
                val info = mode.data.toConnectionInfo()
                fileManager(
                    DownloadRequest(
                        key = key,
                        awsConfigs = info.awsConfigs,
                        s = StartTransfer(File(path), encodedPath, totalSize)
                    )
                )
            }

            status.collect { s ->
                when (s) {
                    is StorageFile.Error -> {
                        retries++
                        if (retries >= 12) onFailure()
                    }

                    is StorageFile.Finished -> {
                        retries = 12
                        onSuccess(path)
                    }

                    is StorageFile.Progress -> {
                        val progress = s.progressBytes
                        downloadedBytes = progress
                        onProgress(progress, s.totalBytes)
                    }

                    is StorageFile.Status -> {

                    }
                }
            }
        } while (retries < 12)
    }
}
