/*
 * Loads bookmarks from a path and lets the CategoryMigrator migrate them, then reports to the
 * listener, under Capability.BOOKMARKS, every loaded id, the selected ids and the rest.
 */
package app.backup3

import app.contacts5.ProgressTimer
import app.format.units.Capability
import app.transfer3.FileSelectionListener
import app.migration.CategoryMigrator
import common.EventLogger

class BookmarkMigrationJob(
        dispatcher: EventLogger,
        progressTime: ProgressTimer,
        private val dataManager: CategoryMigrator
) : BaseMigrationJob<String, FileSelectionListener>(dispatcher, progressTime) {

    override suspend fun execute(request: String, listener: FileSelectionListener) {
        transferBookmarks(request, listener)
    }

    suspend fun transferBookmarks(path: String, listener: FileSelectionListener) {
        val bookmarks = dataManager.load(path)
        val selected = dataManager.migrate(bookmarks)
        // Removes every occurrence of a selected id, so ids [1, 2, 3] with selected [2] give [1,
        // 3].
        val unsupported = bookmarks.map { it.id } - selected
        listener.onFilesSelected(Capability.BOOKMARKS, bookmarks.map { it.id }, selected, unsupported)
    }
}
