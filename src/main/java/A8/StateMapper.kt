package A8

import O7.FolderNameState

/** The new folder dialog's step on submit: the name is taken. */
class StateMapper(private val state: FolderNameState, private val kind: Int) : (FolderNameState) -> FolderNameState {
    override fun invoke(current: FolderNameState) = state.copy(isSubmitted = true)
}
