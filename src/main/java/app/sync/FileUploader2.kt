/*
 * Uploads the files of one backup route one at a time and reports progress through the event sink.
 * sync first stores the recorded transfer details from the route extras in syncState, then calls
 * collectPending, which returns the files still to send together with the total and already-sent
 * byte counts. For each file, sync sends a descriptor packet, streams its bytes through
 * fileBytesSender, may announce a content type, sends a done packet and raises fileTransferred. An
 * end packet and a CapabilityCompleted event finish the step, and any failed LocalTransfer send
 * makes sync return false at once.
 */
package app.sync

import app.account.LocalTransfer
import app.transfer6.RemoteTransfer
import app.coroutines.CoroutineHelper
import app.backup.LogDirectories
import app.mapping2.CommonUtils
import app.format.units.Capability
import app.importer.DirectoryProvider
import app.json.SupportHolder
import app.launch.CoroutineLauncher
import app.storage.TransferData
import app.transfer3.TransferEventSink
import app.transfer6.CloneTransfer
import app.transfer6.RouteState
import app.transfer6.ShareTransfer
import app.transfer6.TransferredDataDetails
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import com.zalrozo.migration.internal.data.model.FileAsset

class FileUploader2(
    private val packetSender: PacketSender,
    private val filesRetriever: LogDirectories,
    private val jsonParser: SupportHolder,
    private val fileBytesSender: FileBytesSender,
) : BackupStep {
    /**
     * Set at the start of each sync call; collectPending reads it, so calling
     * collectPending on its own sees whatever the previous upload stored.
     */
    private var syncState: TransferredDataDetails? = null

    override suspend fun sync(
        routeState: RouteState,
        eventSink: TransferEventSink,
    ): Boolean {
        // A missing entry gives null, so syncData is empty and no file counts as already sent. An
        // entry of another type makes the cast throw.
        syncState = routeState.extras[Capability.FILES] as TransferredDataDetails?
        val syncData = syncState?.transferredDetails ?: emptyList()
        // A null result means sending the opening total failed, so the step reports failure.
        val filesCount = collectPending(routeState, Capability.FILES, syncData, 34, eventSink)
            ?: return false
        var receivedFilesSize = filesCount.third
        for (file in filesCount.first) {
            CoroutineHelper.yieldNow()
            // The descriptor is skipped for the interrupted file and for any mode other than
            // LocalTransfer.
            if (file.path != syncState?.currentObjectDetail?.objectId && routeState.mode is LocalTransfer) {
                val fileCommand = TransferData(
                    36,
                    jsonParser.toJson2(file)
                )
                if (!packetSender.send(routeState.mode as LocalTransfer, fileCommand)) {
                    return false
                }
            }
            // An interrupted file continues from the offset recorded for it
            val resumeOffset = if (file.path == syncState?.currentObjectDetail?.objectId) {
                // If objectId matches a file with a recorded size of 4096, that file resumes at
                // byte 4096 and every other file starts at 0.
                syncState!!.currentObjectDetail!!.size
            } else {
                0L
            }
            // The first value of the returned pair is added to the running byte count, and the
            // second is an optional content type.
            val fileTypeAddress = fileBytesSender.uploadNamedFile(routeState.source, Capability.FILES, file.path, 38, eventSink, resumeOffset)
            receivedFilesSize = receivedFilesSize.plus(fileTypeAddress.first)
            val contentType = fileTypeAddress.second
            if (contentType != null) {
                if (routeState.mode is RemoteTransfer) {
                    // Only a RemoteTransfer gets a re-serialized asset carrying the content type
                    // under the capability key, and only when a content type came back.
                    val fileAsset = file.withContentType(
                        Capability.FILES.key,
                        contentType
                    )
                    val fileCommand = TransferData(
                        -126,
                        jsonParser.toJson2(fileAsset)
                    )
                    packetSender.send(routeState.mode as RemoteTransfer, fileCommand)
                }
            }
            val doneCommand = TransferData(37, "true")
            if (routeState.mode is LocalTransfer) {
                if (!packetSender.send(routeState.mode as LocalTransfer, doneCommand)) {
                    return false
                }
            }
            val isRemote = routeState.mode is RemoteTransfer
            // On a remote route the reported id is the content type, which may be null, and
            // elsewhere it is the file path.
            val fileId = if (isRemote) contentType else file.path
            eventSink.fileTransferred(Capability.FILES, fileId, fileId, file.path, file.size)
        }
        CoroutineHelper.yieldNow()
        // Carries the total bytes of every matched file, including files already sent earlier.
        val endCommand = TransferData(
            35,
            filesCount.second.toString()
        )
        val mode = routeState.mode
        if (mode is LocalTransfer) {
            if (!packetSender.send(mode, endCommand)) {
                return false
            }
        }
        eventSink.process(CapabilityCompleted(Capability.FILES, 0L))
        return true
    }

    /**
     * Returns the files not yet listed in pendingList, the bytes of all matched files and the
     * bytes of the listed ones, or null if sending the total fails. For files of 100, 200 and 300
     * bytes where only the 200-byte path is listed, the result is two files, 600 and 200. It reads
     * syncState, so sync must set it first.
     */
    suspend fun collectPending(
        routeState: RouteState,
        capability: Capability,
        pendingList: List<String>,
        flags: Byte,
        eventSink: TransferEventSink,
    ): Triple<List<FileAsset>, Long, Long>? {
        var totalBytes = 0L
        var sentBytes = 0L
        val fileList: List<FileAsset> = when (routeState) {
            is CloneTransfer -> {
                // The decoded strings go to getLogDirPrefix, and its result is used as a substring
                // that file names must contain.
                val list = jsonParser.fromJsonList(String::class.java, routeState.selectedFilesExtensionsJson)
                // Any exception during the directory walk leaves the list empty, so nothing is
                // uploaded and both totals stay zero.
                val scannedFiles = runCatching {
                    val files = DirectoryProvider.getExternalDirectory().walkTopDown()
                        .filter {
                            // Only files are kept; directories are skipped.
                            it.isFile && it.name.contains(filesRetriever.getLogDirPrefix(list))
                        }
                    val tempFiles = mutableListOf<FileAsset>()
                    for (f in files) {
                        tempFiles.add(
                            FileAsset(
                                f.name,
                                f.path,
                                f.length()
                            )
                        )
                    }
                    tempFiles.toList()
                }.getOrDefault(emptyList())
                // Files already listed as sent count toward both totals but are not sent again
                val filesCount = mutableListOf<FileAsset>()
                for (f in scannedFiles) {
                    val isNew = !pendingList.contains(f.path)
                    val size = f.size
                    if (!isNew) {
                        sentBytes += size
                    }
                    totalBytes += size
                    if (isNew) {
                        filesCount.add(f)
                    }
                }
                filesCount
            }

            is ShareTransfer -> {
                // A capability with no entry in mediaList yields no files.
                val files = routeState.mediaList[capability] ?: emptyList()
                val tempFiles = mutableListOf<FileAsset>()
                for (f in files) {
                    totalBytes = totalBytes.plus(f.size)
                    if (pendingList.contains(f.path)) {
                        sentBytes += f.size
                        continue
                    }
                    tempFiles.add(
                        FileAsset(
                            f.name,
                            f.path,
                            f.size
                        )
                    )
                }
                tempFiles
            }
            else -> error("unknown transfer $routeState")
        }
        // The total packet and the CapabilityStart event are only produced when this check passes.
        // The triple is returned either way.
        if (CommonUtils.isConnectable(
                routeState.resolver, syncState
            )
        ) {
            val mode = routeState.mode
            if (mode is LocalTransfer) {
                // The flags byte supplied by the caller is used as the packet's first argument.
                val fileCommand = TransferData(flags, totalBytes.toString())
                if (!packetSender.send(mode, fileCommand)) {
                    return null
                }
            }
            eventSink.process(
                CapabilityStart(
                    capability, totalBytes
                )
            )
        }
        return Triple(fileList, totalBytes, sentBytes)
    }
}
