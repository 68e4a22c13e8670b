package reducers

import downloads.DownloadsState

/** The downloads screen's steps: 19 leaves the selection, 22 drops the dialog. */
class StateReducer(private val kind: Int) : (Any) -> Any {
    override fun invoke(state: Any): Any = when (kind) {
        19 -> (state as DownloadsState).copy(isSelectionMode = false, isAllSelected = false, fileCount = 0)
        else -> (state as DownloadsState).copy(dialog = null, showDeleteDialog = false)
    }
}
