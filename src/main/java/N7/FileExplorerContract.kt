package N7

import java.io.File

/** Where the file explorer was opened from. */
enum class FileExplorerSource { STORAGE }

/**
 * The file explorer: the files of the directory at [currentPath] (folders first), while
 * [isLoading] the listing is read; [dialog] is the message shown (a folder that could not be made).
 */
data class FileExplorerUiState(
    val displayContent: List<File>,
    val isLoading: Boolean,
    val currentPath: String,
    val currentDirectoryName: String,
    val dialog: String? = null,
)

/** What the file explorer screen sends its view model. */
sealed interface FileExplorerEvent {
    /** Opens the folder at [path]. */
    class OpenFolder(val path: String) : FileExplorerEvent

    /** Goes to the parent of the current folder, not above the storage's root. */
    object NavigateUp : FileExplorerEvent

    /** Makes the folder [name] in the current folder (the new folder dialog's name). */
    class CreateFolder(val name: String) : FileExplorerEvent
}
