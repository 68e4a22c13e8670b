package Me

import N7.FileExplorerUiState

/** The file explorer's step when its dialog is dismissed: no dialog. */
class DismissAction(private val kind: Int) : (FileExplorerUiState) -> FileExplorerUiState {
    override fun invoke(state: FileExplorerUiState) = state.copy(dialog = null)
}
