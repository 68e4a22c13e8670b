package B9

import O7.FolderNameState
import O7.FolderNameStatus
import com.zalrozo.beam.clutterfly.presentation.file_explorer.add_folder.AddFolderViewModel

/** The new folder dialog's step on typing: the typed text with its first disallowed character and its error. */
class InputStateMapper(
    private val kind: Int,
    private val viewModel: AddFolderViewModel,
    private val input: String,
    private val invalidCharacter: Char?,
    private val error: FolderNameStatus?,
) : (FolderNameState) -> FolderNameState {
    override fun invoke(state: FolderNameState) =
        state.copy(name = input, invalidCharacter = invalidCharacter, error = error)
}
