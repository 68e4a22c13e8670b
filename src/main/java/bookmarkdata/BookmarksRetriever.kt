package bookmarkdata

import app.bookmarks.BookmarkRepository
import bookmarkstate.PermissionState
import com.zalrozo.permission.api.model.PermissionType
import kotlinx.coroutines.flow.first
import permission.PermissionManager

/** Reads the app's bookmarks for the backup: all of them, or for the restore screen with its storage permission. */
class BookmarksRetriever(
    private val repository: BookmarkRepository,
    private val permissionManager: PermissionManager,
) {
    /** Every bookmark of every category. */
    suspend fun getBookmarks(): List<Any> =
        repository.getCategories().flatMap { repository.getBookmarkItems(it.id).first() }

    /** Loading, then the bookmarks; without the storage permission, its dialog's state instead. */
    suspend fun load(
        loadingState: (Boolean) -> Unit,
        onLoadedBookmarks: (List<Any>) -> Unit,
        onPermissionState: (PermissionState) -> Unit,
    ) {
        if (!permissionManager.isGranted(PermissionType.READ_STORAGE)) {
            onPermissionState(PermissionState.IDLE)
            return
        }
        loadingState(true)
        onLoadedBookmarks(getBookmarks())
        loadingState(false)
    }

    /** The storage permission is granted in the app's settings page. */
    fun requestPermission() = permissionManager.openSettings()

    fun launchSettings() = permissionManager.openSettings()
}
