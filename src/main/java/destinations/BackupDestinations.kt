package destinations

import androidx.lifecycle.SavedStateHandle
import com.zalrozo.permission.api.model.PermissionType
import content.ContentType
import content.SourceArgs

/** The backup and restore screen's arguments. */
object BackupAndRestoreNavArgsFactory {
    data class NavArgs(val sourceArgs: SourceArgs, val contentType: ContentType)

    fun argsFrom(savedStateHandle: SavedStateHandle) = NavArgs(
        SourceArgs(savedStateHandle.get<String>("source") ?: ""),
        savedStateHandle.get<ContentType>("contentType")
            ?: throw RuntimeException("'contentType' argument is mandatory, but was not present!"),
    )
}

/** The bookmarks' restore screen. */
object BookmarksSyncDestination {
    const val route = "bookmarks_sync_screen"
}

/** The permission screen, asking for [permissions]. */
class PermissionRequestDestination(val permissions: Array<PermissionType>)
