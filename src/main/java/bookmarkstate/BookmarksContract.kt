package bookmarkstate

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

enum class PermissionState { IDLE, NO_PERMISSION, PERMANENTLY_DENIED }

sealed class BookmarksEvent {
    object RequestPermission : BookmarksEvent()
    object SettingsClicked : BookmarksEvent()
    object DismissDialog : BookmarksEvent()
}

/** The local bookmarks restore: loading, whether any backup was found, its bookmarks and a dialog. */
data class BookmarksState(
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val bookmarks: List<Any>,
    val dialogState: DialogConfiguration?,
)
