/*
 * Handles the app-transfer packets of a migration stream, turning each packet type into receiver
 * state, APK file writes and progress events. Type 42 opens an app from its JSON details, 44 opens
 * and closes each APK output file, 41 carries content or data, and 43 hands the finished app to
 * the processor and resets the receiver. The shared ApplicationFileRepository keeps the current
 * details, open stream, first APK path and path-to-size map between calls, so one app's packets
 * must arrive in that order before the next app starts.
 */
package app.transfer4

import app.account.TransferMode2
import app.backup3.ApplicationProcessor
import app.backup3.RawData
import app.backup3.SpecificApp
import app.format.units.ApkMode
import app.format.units.Capability
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.session.TransferSessionRepository
import app.sync2.ApplicationFileRepository
import app.sync2.ApplicationReceiveState
import app.transfer3.TransferEventSink
import app.ui.helpers.updateSuspended
import com.zalrozo.migration.internal.models.APKTransferDataStatus
import com.zalrozo.migration.internal.models.ApplicationModel
import transfer.DataStatus
import java.io.File

class AppTransferHandler(
    private val appReceiver: ApplicationFileRepository,
    private val processor: ApplicationProcessor,
    private val transferSessionRepository: TransferSessionRepository,
    remoteFileDownloader: ApplicationFileTransfer
) : SyncWorker {

    /**
     * Returns true when the packet type belongs to apps and has been acted on, and false for any
     * other type so it is left unhandled here.
     */
    override suspend fun handle(
        packet: PacketFrame,
        context: TransferEventSink,
        mode: TransferMode2
    ): Boolean {
        return when (packet.type) {
            // Total size of the apps to come
            39.toByte() -> {
                // The payload is the decimal size as text; a non-numeric payload makes toLong
                // throw NumberFormatException.
                val size = String(packet.data).toLong()
                context.process(CapabilityStart(Capability.APPS, size))
                true
            }
            // All apps sent
            40.toByte() -> {
                processor.prepare()
                val time = processor.getElapsedTime()
                context.process(CapabilityCompleted(Capability.APPS, time))
                true
            }
            // Details of the next app as JSON
            42.toByte() -> {
                with (appReceiver) {
                    // START sends later 41 packets in size mode to the open APK stream.
                    state = ApplicationReceiveState.START
                    appDetails = jsonParser.fromJson(ApplicationModel::class.java, String(packet.data))
                    // Clears the map left from the previous app so only this app's APKs are
                    // collected.
                    apks.clear()
                    val details = requireNotNull(appDetails)
                    // A missing size is reported as 0.
                    val size = details.size ?: 0L
                    context.startTransfer(Capability.APPS, details.name, details.packageName, details.packageName, size)
                }
                true
            }
            // Current app fully received
            43.toByte() -> {
                with (appReceiver) {
                    // Closing first means the written bytes reach the file before the processor is
                    // given the paths.
                    appApk?.close()
                    val details = requireNotNull(appDetails)
                    val new = details.copy(apkPath = apkPath, apkPathsWithSize = apks)
                    processor.enqueue(SpecificApp(new), context, false)
                    // META_DATA together with the cleared fields means the next 41 packet in size
                    // mode is parsed as app details, not written to a file.
                    state = ApplicationReceiveState.META_DATA
                    appApk = null
                    appDetails = null
                    apkPath = null
                }
                true
            }
            41.toByte() -> {
                when (transferSessionRepository.transferMode) {
                    // In list mode the whole payload goes on as raw text, and the receive state is
                    // not used.
                    ApkMode.APK_MODE_LIST -> processor.updateSuspended(RawData(String(packet.data)), context)
                    ApkMode.APK_MODE_SIZE -> {
                        val name = when (appReceiver.state) {
                            ApplicationReceiveState.START -> {
                                appReceiver.appApk?.write(packet.data)
                                appReceiver.appDetails?.packageName
                            }

                            ApplicationReceiveState.META_DATA -> {
                                appReceiver.appDetails = appReceiver.jsonParser.fromJson(ApplicationModel::class.java, String(packet.data))
                                appReceiver.appDetails?.packageName
                            }
                        }
                        // Progress counts the raw payload length, so a 4096-byte packet adds 4096
                        // for that package; with no details parsed yet, nothing is reported.
                        if (name != null) {
                            context.checkTransfer(Capability.APPS, name, packet.data.size.toLong())
                        }
                    }
                }
                return true
            }
            // Start or end of an APK file
            44.toByte() -> {
                with (appReceiver) {
                    state = ApplicationReceiveState.START
                    val item = jsonParser.fromJson(APKTransferDataStatus::class.java, String(packet.data))
                        ?: throw IllegalArgumentException("Required value was null.")
                    when (item.dataStatus) {
                        DataStatus.START -> {
                            val path = apkDirectoryProvider.getApkDirectory(requireNotNull(appDetails).packageName)
                            // The canonical directory and target resolve any .. segments before
                            // the check below compares them.
                            val base = File(path, "").canonicalFile
                            val apk = File(path, item.name)
                            val target = apk.canonicalFile
                            // The name must resolve to a file strictly inside the APK directory:
                            // "base.apk" passes, while "../x.apk" or an empty name (target equals
                            // base) throws IllegalArgumentException.
                            require(target != base && target.toPath().startsWith(base.toPath())) {
                                "Invalid APK file name: ${item.name}"
                            }
                            if (apk.exists()) {
                                apk.delete()
                            }
                            // Only the first APK of an app becomes apkPath. Every APK, that one
                            // included, goes into apks with its announced size, and a repeated
                            // name overwrites its entry.
                            if (apkPath == null) {
                                apkPath = apk.path
                            }
                            apks[apk.path] = item.size
                            appApk = apk.outputStream()

                        }
                        DataStatus.END -> appApk?.close()
                        else -> {}
                    }
                }
                return true
            }
            else -> false
        }
    }

    override suspend fun finish() {
        processor.getElapsedTime()
    }
}
