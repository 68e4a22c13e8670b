package app.backup.scan

import com.zalrozo.migration.internal.data.model.FileAsset
import java.io.File

/** A file the WhatsApp scan found, as the senders take it (listWhatsAppFiles). */
typealias ScanFileAsset = FileAsset

/** The WhatsApp media walk keeps files only. */
val FILE_FILTER: (File) -> Boolean = { it.isFile }

/** A walked file as an asset: its name, path and size. */
val FILE_ASSET_MAPPER: (File) -> ScanFileAsset = { FileAsset(it.name, it.path, it.length()) }

/** The calendar's event count, as the selection's size calculator asks for it (CalendarEventCleaner). */
interface AlbumSyncer {
    fun deleteAllEvents(): Int?
}

/** The row id mapper: a cursor row's `_id` as a Long (AddLinkLambda's id 29). */
val addlink.AddLinkLambda.Companion.ROW_ID_MAPPER: addlink.AddLinkLambda get() = addlink.AddLinkLambda.lambda29

/** [transform] of every row of [uri] with [columnNames]; null when the provider gives no cursor. */
fun <T> app.share.ui.ComposeHelpers.queryContent(
    contentResolver: app.provider.resolver.ContentResolverImpl,
    uri: android.net.Uri,
    columnNames: Array<String>,
    transform: (android.database.Cursor) -> T,
    @Suppress("UNUSED_PARAMETER") level: Int,
): List<T>? = contentResolver.queryList(uri, null, columnNames, transform)
