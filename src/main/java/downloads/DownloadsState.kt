package downloads

import com.zalrozo.storage.engine.api.old.model.FileModel
import com.zalrozo.storage.engine.api.old.model.ListItem
import tabs.TabCounts
import text.InfoText

/**
 * The downloads cleanup screen: the files of the downloads folder ([files]) and the rows of the
 * open [tab] ([subscreenList]: each day's header, then its files), with [fileCount] files selected.
 */
data class DownloadsState(
    val title: String,
    val message: String?,
    val isLoading: Boolean,
    val isSelectionMode: Boolean,
    val isSupportedVersion: Boolean,
    val isPermissionDenied: Boolean,
    val isEmpty: Boolean,
    val showDeleteDialog: Boolean,
    val isDeleting: Boolean,
    val showInfo: Boolean,
    val fileCount: Int,
    val tab: Int,
    val dialog: Any?,
    val isAllSelected: Boolean,
    val infoText: InfoText,
    val downloadsPath: String,
    val showcaseItems: List<Any>,
    val subscreenList: List<ListItem>,
    val deletedCount: Int,
    val tabCounts: TabCounts,
    val error: String?,
    val files: List<FileModel>,
)

/** What the downloads screen sends its view model. */
sealed interface DownloadsEvent {
    /** Opens tab [page]: 0 pictures and videos, 1 other files, 2 all. */
    class ShowPage(val page: Int) : DownloadsEvent

    /** The row at [index] was tapped while it was [isChecked]. */
    class ItemChecked(val index: Int, val isChecked: Boolean) : DownloadsEvent

    /** Selects all files of the tab, or none. */
    class SelectAll(val isSelected: Boolean) : DownloadsEvent

    object CancelSelection : DownloadsEvent

    /** Deletes the selected files. */
    object DeleteSelected : DownloadsEvent
}
