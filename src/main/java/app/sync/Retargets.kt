package app.sync

// Names this package's callers use for classes that stand under another name.

/** The capability senders' contract (`sync`), which TransferController holds as DataSender. */
typealias BackupStep = DataSender

/** CommonUtils' reconnection check (TransferStatus.isConnectable), as the senders call it. */
fun app.mapping2.CommonUtils.Companion.isConnectable(
    status: app.transfer6.TransferStatus,
    details: app.transfer6.TransferredDataDetails?,
): Boolean = status.isConnectable(details)

/** The capability senders' other name for their contract. */
typealias SyncTask = DataSender

/** The call-log sender's name for the same check. */
fun app.mapping2.CommonUtils.Companion.shouldStartTransfer(
    status: app.transfer6.TransferStatus,
    details: app.transfer6.TransferredDataDetails?,
): Boolean = status.isConnectable(details)

/** The same check, where the details come from a route's untyped extras. */
fun app.ui.helpers.UiHelpers.isConnectable(status: app.transfer6.TransferStatus, details: Any?): Boolean =
    app.mapping2.CommonUtils.isConnectable(status, details as app.transfer6.TransferredDataDetails?)

/** A text's UTF-8 bytes (UiHelpers' String.toUtf8Bytes), as the senders call it. */
fun app.ui.helpers.UiHelpers.toUtf8Bytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)

/** SmartNetworkFilter.accepts, under the SMS sender's name for it. */
fun app.transfer6.SmartNetworkFilter.communicate(packet: app.message.PacketFrame): Boolean = accepts(packet)

/** A batch the receiver accepted (FileSelectionListener.onFilesSelected), under the senders' names for it. */
fun app.transfer3.TransferEventSink.report(capability: app.format.units.Capability, sent: List<*>, saved: List<*>, failed: List<*>?) =
    onFilesSelected(capability, sent, saved, failed)

fun app.transfer3.TransferEventSink.finishBatch(capability: app.format.units.Capability, sent: List<*>, saved: List<*>, failed: List<*>?) =
    onFilesSelected(capability, sent, saved, failed)

/** The _id column of every row of [uri] (the SMS sender's ids), each read by [transform]. */
fun app.mapping2.CommonUtils.Companion.queryContent(
    resolver: app.provider.resolver.ContentResolverImpl,
    uri: android.net.Uri,
    projection: Array<String>?,
    transform: (android.database.Cursor) -> Any?,
): List<String>? = resolver.queryList(uri, null, projection) { transform(it) as String }

/** Runs [transform] on every row that [selection] picks; the last row's result, or null without rows. */
fun <T> app.mapping2.CommonUtils.Companion.queryAndTransform(
    resolver: app.provider.resolver.ContentResolverImpl,
    uri: android.net.Uri,
    selection: String,
    selectionArgs: Array<String>,
    transform: (android.database.Cursor) -> T,
): T? = resolver.context.contentResolver.query(uri, null, selection, selectionArgs, null)?.use { cursor ->
    var result: T? = null
    while (cursor.moveToNext()) result = transform(cursor)
    result
}

/** The call log entry's key (CallLogModel.compositeKey). */
fun com.zalrozo.migration.internal.models.CallLogModel.getCompositeKey(): String = compositeKey

/** The event's id in the calendar provider (EventModel.referenceId). */
fun com.zalrozo.migration.internal.models.EventModel.getReferenceId(): String = referenceId

/** The media senders' names for the file-bytes sender and the packet sender. */
typealias FileBytesSender = FileUploader
typealias FileUploadApi = FileUploader
typealias PacketSender = NetworkPacketSender

/** What sends a sender's packets (NetworkPacketSender). */
interface PacketChannel

/** The object a transfer was at when it stopped (CurrentObjectDetail.id: a file's path). */
val app.request.CurrentObjectDetail.objectId: String get() = id

/** A file the receiver got (TransferController.retryTransfer), under the media senders' names for it. */
suspend fun app.transfer3.TransferEventSink.uploadAsset(capability: app.format.units.Capability, key: String?, label: String?, path: String, size: Long) =
    retryTransfer(capability, key, label, path, size)

suspend fun app.transfer3.TransferEventSink.transferEntry(capability: app.format.units.Capability, key: String?, label: String?, path: String, size: Long) =
    retryTransfer(capability, key, label, path, size)

suspend fun app.transfer3.TransferEventSink.reportAsset(capability: app.format.units.Capability, key: String?, label: String?, path: String, size: Long) =
    retryTransfer(capability, key, label, path, size)

/** The asset as a remote transfer stored it: its capability's key as content type, [remotePath] where. */
fun com.zalrozo.migration.internal.data.model.FileAsset.withContentType(contentType: String, remotePath: String) =
    copy(contentType = contentType, remotePath = remotePath)

/** Runs [block] on the IO dispatcher. */
suspend fun <T> launcher.CoroutineLauncher.withIo(block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO, block)

suspend fun <T> runSuspend(block: suspend () -> T): T = block()

/** Gives way to other coroutines between files; throws when the transfer was cancelled. */
suspend fun yieldIfNeeded() = kotlinx.coroutines.yield()

/** A chunk of package [pkg]'s APKs went out (TransferController.checkTransfer, without a byte count). */
suspend fun app.transfer3.TransferEventSink.addProgress(capability: app.format.units.Capability, pkg: String) =
    checkTransfer(capability, pkg, 0L)

/** Where a transfer runs (RouteState.source), under the files sender's name for it. */
val app.transfer6.RouteState.mode: app.account.TransferMode2 get() = source as app.account.TransferMode2

suspend fun app.transfer3.TransferEventSink.fileTransferred(capability: app.format.units.Capability, key: String?, label: String?, path: String, size: Long) =
    retryTransfer(capability, key, label, path, size)

/** Where a transfer resumes (RouteState.resolver: its status), under the WhatsApp sender's name for it. */
val app.transfer6.RouteState.resumePoint: app.transfer6.TransferStatus get() = resolver

/** A file's bytes as packets of [command] (FileUploader.uploadNamedFile), under the WhatsApp sender's names. */
suspend fun FileUploader.uploadNamedFile(fileUri: app.account.TransferMode2, category: app.format.units.Capability, path: String, command: Byte, emitter: app.transfer3.TransferEventSink, progressAlreadyTransferred: Long) =
    uploadNamedFile(fileUri, category, path, command, emitter, progressAlreadyTransferred)

suspend fun app.transfer3.TransferEventSink.onFileTransferred(capability: app.format.units.Capability, objectId: String?, uri: String?, objectPath: String, transferredDetails: Long) =
    retryTransfer(capability, objectId, uri, objectPath, transferredDetails)
