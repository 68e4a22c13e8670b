package O7

/** Why a folder name cannot be taken: nothing typed, or a character a folder name cannot hold. */
enum class FolderNameStatus { EMPTY, INVALID }

/**
 * The new folder dialog: the typed [name], the first character it may not hold, the name's
 * [error] (none when it can be taken) and whether it was submitted.
 */
data class FolderNameState(
    val name: String,
    val invalidCharacter: Char?,
    val error: FolderNameStatus?,
    val isSubmitted: Boolean,
    val folders: List<String>,
)

/** What the new folder dialog sends its view model. */
sealed interface FolderNameUiAction

class FolderNameUiActionInput(val input: String) : FolderNameUiAction

object FolderNameUiActionSubmit : FolderNameUiAction
