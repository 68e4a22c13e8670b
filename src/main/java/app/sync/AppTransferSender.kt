/*
 * Sends an app list to the receiving side in one of two modes, after picking the apps by route
 * kind and announcing a total. In size mode it streams APK files; in list mode it sends batches of
 * app metadata. A final packet closes the transfer. sync is the entry point and stores the saved
 * progress record in status, which sendApkFiles reads to skip finished packages and to resume the
 * interrupted APK at a saved offset. Packets go through packetSender only for LocalTransfer
 * sources, while remote sources get file uploads plus a per-app summary. A failed send makes sync
 * return false.
 */
package app.sync

import app.account.LocalTransfer
import app.account.RemoteTransfer
import app.backup.InstalledAppsRepository
import app.format.units.ApkMode
import app.format.units.Capability
import app.json.SupportHolder
import app.mapping2.CommonUtils
import app.message.PacketFrame
import app.request.ApplicationDetails
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.share.TransferModeStorage
import app.storage.TransferData
import app.transfer3.TransferEventSink
import app.transfer6.CloneTransfer
import app.transfer6.PacketDataHolder
import app.transfer6.RouteState
import app.transfer6.ShareTransfer
import app.transfer6.SmartNetworkFilter
import app.transfer6.TransferredDataDetails
import app.types.ListTypeToken
import com.zalrozo.migration.internal.data.model.ApplicationRemote
import com.zalrozo.migration.internal.models.APKTransferDataStatus
import com.zalrozo.migration.internal.models.ApplicationModel
import session.TransferSessionRepository
import transfer.DataStatus
import java.io.File

/**
 * The only mutable state is status, which each sync call overwrites and sendApkFiles reads later,
 * so one instance should not run overlapping sync calls.
 */
class AppTransferSender(
    private val applicationsRetriever: InstalledAppsRepository,
    private val networkCommunicationHelper: SmartNetworkFilter,
    private val parse: SupportHolder,
    private val packetDataHolder: PacketDataHolder,
    private val transferSessionRepository: TransferSessionRepository,
    private val fileBytesSender: FileUploader,
    private val packetSender: NetworkPacketSender,
) : BackupStep {

    /**
     * Null when the route extras hold no apps record; then no package counts as completed and
     * there is no resume point.
     */
    private var status: TransferredDataDetails? = null

    override suspend fun sync(route: RouteState, sink: TransferEventSink): Boolean {
        // The nullable cast turns a missing entry into null, but an entry of another type throws
        // ClassCastException.
        status = route.extras[Capability.APPS] as TransferredDataDetails?
        val apiMap = status?.transferredDetails ?: emptyList()
        val apkMode: ApkMode
        // ShareTransfer uses the paths from the media list in size mode. CloneTransfer takes its
        // mode from the session repository and the package names stored under APPLICATIONS_KEY,
        // and its cast to TransferModeStorage throws if the repository is not one. Any other route
        // kind fails through error.
        val installedApps: List<ApplicationDetails> = when (route) {
            is ShareTransfer -> {
                apkMode = ApkMode.APK_MODE_SIZE
                applicationsRetriever.sortInstalledApps(route.mediaList[Capability.APPS]?.map { it.path } ?: emptyList())
            }

            is CloneTransfer -> {
                apkMode = transferSessionRepository.transferMode
                val applicationsSet = (transferSessionRepository as TransferModeStorage).storage.loadWithToken<List<String>>(
                    key = "APPLICATIONS_KEY",
                    typeToken = ListTypeToken(String::class.java)
                )
                applicationsRetriever.filterInstalledApps(applicationsSet)
            }
            else -> error("unknown transfer $route")
        }
        control.CoroutineHelper.yieldNow()

        // On Android peers in size mode the total is the sum of app sizes, so apps of 10 and 25
        // give 35. In list mode, and for every non-Android peer, the total is the app count.
        val resume = if (packetDataHolder.isAndroidDevice()) {
            when (apkMode) {
                ApkMode.APK_MODE_SIZE -> installedApps.sumOf { it.size }
                ApkMode.APK_MODE_LIST -> installedApps.size.toLong()
            }
        } else {
            installedApps.size.toLong()
        }

        // The total goes out as packet type 39 and CapabilityStart is emitted only when
        // isConnectable allows it. A failed local send stops the step before any app data goes
        // out.
        if (CommonUtils.isConnectable(route.resolver, status)) {
            val appPackets = TransferData(39, resume.toString())
            val source = route.source
            if (source is LocalTransfer && !packetSender.send(source, appPackets)) {
                return false
            }
            sink.process(CapabilityStart(Capability.APPS, resume))
        }
        val sent = when (apkMode) {
            ApkMode.APK_MODE_SIZE -> sendApkFiles(route, installedApps, apiMap, sink = sink)
            ApkMode.APK_MODE_LIST -> {
                sendApplicationChunks(
                    list = ArrayList<ApplicationModel>().apply {
                        repeat(installedApps.size) {
                            add(toApplicationModel(installedApps[it]))
                        }
                    },
                    apiMap,
                    sink
                )
            }
        }
        // On failure, neither the closing packet nor CapabilityCompleted is sent.
        if (!sent) return false

        // The count covers every selected app, including those skipped as already completed.
        val selectPackets = TransferData(40, installedApps.size.toString())
        val finalSource = route.source
        if (finalSource is LocalTransfer && !packetSender.send(finalSource, selectPackets)) {
            return false
        }
        sink.process(CapabilityCompleted(Capability.APPS, 0))
        return true
    }

    /**
     * Announces each remaining app with packet 42 (the resumed app excepted). Each APK gets
     * packets 111 and 44 START, then the upload under type 41, then 44 END. An app closes with
     * packet 43 for local sources, or with a -122 summary listing the remote paths for remote
     * ones, and is then reported through sink.retryTransfer.
     */
    private suspend fun sendApkFiles(
        route: RouteState,
        appList: List<ApplicationDetails>,
        completedPackages: List<String>,
        sink: TransferEventSink
    ): Boolean {
        // The object id of an interrupted transfer holds "<package>\n<apk path>"
        val objectDetails = status?.currentObjectDetail?.objectId?.split("\n")
        // An id "a.b\n/x/base.apk" gives package "a.b" and path "/x/base.apk". An id without a
        // newline gives the whole id for both.
        val startingPackage = objectDetails?.first()
        val startingApkPath = objectDetails?.last()
        val remainingApps = appList.filter { it.packageName !in completedPackages }

        for (app in remainingApps) {
            control.CoroutineHelper.yieldNow()
            val packageName = app.packageName
            val isStartingPackage = startingPackage == packageName

            val apkPaths = if (isStartingPackage) {
                // Keeps the resumed APK and those after it. If the saved path is not among the
                // app's paths, the list ends up empty and nothing is uploaded for that app.
                app.apkPaths.dropWhile { it != startingApkPath }
            } else {
                app.apkPaths
            }

            // The resumed package skips its start packet, as its resumed APK skips its
            // announcement below.
            if (!isStartingPackage) {
                val appModel = toApplicationModel(app)
                val apkStartPacket = TransferData(42, parse.toJson2(appModel))
                val appsource = route.source
                if (appsource is LocalTransfer && !packetSender.send(appsource, apkStartPacket)) {
                    return false
                }
            }
            val appRemote = route.source is RemoteTransfer
            val splitApplications = ArrayList<ApplicationRemote.SplitApplication>()
            // Set false when a remote upload returns null; the remaining APKs of that app are then
            // skipped.
            var qrCodeSuccess = true

            for (apkPath in apkPaths) {
                // Takes the text after the last separator, so "/data/app/x/base.apk" gives
                // "base.apk".
                val fileName = apkPath.substring(apkPath.lastIndexOf(File.separator) + 1)
                val formattedFileInfo = "${app.packageName}_${fileName}_${app.versionName}(${app.versionCode})"
                // Every dot is replaced, the extension's too, before ".apk" is appended. Package
                // "a.b", file "base.apk", version "1.0" and code 3 give "a_b_base_apk_1_0(3).apk".
                val formattedFileName = formattedFileInfo.replace(".", "_") + ".apk"

                val source = route.source
                // A resumed apk was already announced before the interruption
                if (apkPath != startingApkPath && source is LocalTransfer) {
                    val pathPacket = TransferData(111, "${app.packageName}\n$apkPath")
                    if (!packetSender.send(source, pathPacket)) return false
                    val startStatus = APKTransferDataStatus(formattedFileName, DataStatus.START, File(apkPath).length())
                    val startPacket = TransferData(44, parse.toJson2(startStatus))
                    if (!packetSender.send(source, startPacket)) return false
                }
                val uploadStatus =
                    fileBytesSender.uploadSource(source, apkPath, formattedFileName, 41, if (apkPath == startingApkPath) status?.currentObjectDetail?.size ?: 0 else 0) {
                        sink.addProgress(Capability.APPS, pkg = app.packageName)
                    }
                // For remote sources a null result means the upload failed; splits uploaded before
                // it stay in the summary list.
                if (appRemote) {
                    if (uploadStatus == null) {
                        qrCodeSuccess = false
                        break
                    }
                    splitApplications.add(
                        ApplicationRemote.SplitApplication(
                            name = formattedFileName,
                            size = File(apkPath).length(),
                            path = apkPath,
                            remotePath = uploadStatus
                        )
                    )
                }
                if (source is LocalTransfer) {
                    val endStatus = APKTransferDataStatus(formattedFileName, DataStatus.END, File(apkPath).length())
                    val endPacket = TransferData(44, parse.toJson2(endStatus))
                    if (!packetSender.send(source, endPacket)) return false
                }
            }

            val networkPacket = TransferData(43, "true")
            val finishSource = route.source
            if (finishSource is LocalTransfer) {
                if (!packetSender.send(finishSource, networkPacket)) {
                    return false
                }
            } else {
                val applicationRemote = ApplicationRemote(
                    name = app.name,
                    packageName = app.packageName,
                    versionName = app.versionName,
                    versionCode = app.versionCode,
                    size = app.size,
                    path = app.path,
                    contentType = Capability.APPS.key,
                    splitApplications = splitApplications
                )
                val light = TransferData(-122, parse.toJson2(applicationRemote))
                packetSender.send(finishSource, light)
            }

            // A null id tells the sink that this app's remote upload failed; otherwise the package
            // name fills both id arguments.
            val sessionId =
                if (appRemote && !qrCodeSuccess) null else app.packageName
            sink.retryTransfer(
                Capability.APPS,
                sessionId,
                sessionId,
                app.packageName,
                app.size
            )
        }
        return true
    }

    /**
     * Drops models whose package is in filterValues and sends the rest as JSON frames of 25 under
     * type 41, so 60 models go as 25, 25 and 10. A frame the helper does not accept ends the step
     * with false. Each sent chunk is reported as selected, and a 5 ms pause follows it.
     */
    private suspend fun sendApplicationChunks(
        list: ArrayList<ApplicationModel>,
        filterValues: List<String>,
        sink: TransferEventSink,
    ): Boolean {
        val mp3Models = list.filterNot { it.packageName in filterValues }
        for (chunk in mp3Models.chunked(25)) {
            control.CoroutineHelper.yieldNow()
            val jsonChunk = parse.toJsonList(ApplicationModel::class.java, chunk)
            val packetFrame = PacketFrame(41, jsonChunk.toByteArray(), 0)
            if (!networkCommunicationHelper.accepts(packetFrame)) return false
            val appName = chunk.map { it.packageName }
            val appIds = chunk.map { it.packageName }
            sink.onFilesSelected(Capability.APPS, appName, appIds, null)
            kotlinx.coroutines.delay(5)
        }
        return true
    }

    /**
     * Copies name, package, version name, version code and size into the model that is serialized
     * into packets.
     */
    private fun toApplicationModel(appData: ApplicationDetails): ApplicationModel {
        val appModel = ApplicationModel(
            name = appData.name,
            packageName = appData.packageName,
            versionName = appData.versionName,
            versionCode = appData.versionCode,
            size = appData.size
        )
        return appModel
    }
}
