/*
 * Streams bookmark categories to the other side as framed packets, skipping categories already
 * recorded as transferred. The sync sends an optional count frame, then JSON chunks, then an end
 * frame carrying the same count. The first frame the filter rejects ends the sync with false, and
 * each sink event is sent only after its frame is accepted.
 */
package app.sync

import app.backup.scan.BookmarkCategoryLoader
import app.bookmarks.BookmarkRepositoryImpl
import app.connection.isConnectable
import app.coroutines.CoroutineHelper
import app.encoding.encodePayload
import app.format.units.Capability
import app.json.SupportHolder
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.transfer3.TransferEventSink
import app.transfer6.RouteState
import app.transfer6.SmartNetworkFilter
import app.transfer6.TransferredDataDetails
import com.zalrozo.migration.internal.models.CategoryModel

class BookmarkSyncer(
    private val networkHelper: SmartNetworkFilter,
    private val jsonParser: SupportHolder,
    private val bookmarksFetcher: BookmarkCategoryLoader
) : SyncTask {

    override suspend fun sync(
        routeState: RouteState,
        eventSink: TransferEventSink
    ): Boolean {
        // A missing entry yields null, so the skip list is empty and every category is sent.
        val details =
            routeState.extras[Capability.BOOKMARKS] as TransferredDataDetails?
        val transferredBookmarks = details?.transferredDetails ?: listOf()

        val categoryModels = bookmarksFetcher.loadCategoriesWithBookmarks()
        val bookmarkCount = (bookmarksFetcher.bookmarkRepository as BookmarkRepositoryImpl).countBookmarks()

        // Only the count frame and the start event depend on this check; the end frame is sent
        // either way.
        if (isConnectable(routeState.resolver, details)) {
            // Frame type 46 announces the bookmark count before the data is sent
            val packageMsg = PacketFrame(46, encodePayload(bookmarkCount.toString()), 0)
            if (!networkHelper.accepts(packageMsg)) return false
            eventSink.process(CapabilityStart(Capability.BOOKMARKS, bookmarkCount.toLong()))
        }

        // Categories are matched against the skip list by id; for example, 40 remaining categories
        // go out as chunks of 15, 15 and 10.
        categoryModels.filterNot { it.id in transferredBookmarks }.chunked(15).forEach { chunk ->
            CoroutineHelper.yieldNow()
            val bookmarksJson = this.jsonParser.toJsonList(CategoryModel::class.java, chunk).toByteArray()
            // Frame type 50 carries a chunk of categories as JSON
            val packetFrame = PacketFrame(50, bookmarksJson, 0)
            if (!networkHelper.accepts(packetFrame)) return false
            // Collects the bookmark ids of every category in the accepted chunk for the progress
            // report.
            val bookmarkIds = chunk.flatMap { model -> model.bookmarksList.map { bookmark -> bookmark.id } }
            eventSink.onFilesSelected(Capability.BOOKMARKS, bookmarkIds, bookmarkIds, null)
        }

        // Frame type 47 marks the end of the bookmark transfer
        val completeBookmarksMessage = PacketFrame(47, encodePayload(bookmarkCount.toString()), 0)

        if (!networkHelper.accepts(completeBookmarksMessage)) return false
        // The completion event carries 0L, not the bookmark count.
        eventSink.process(
            CapabilityCompleted(
                Capability.BOOKMARKS,
                0L
            )
        )
        return true
    }

}
