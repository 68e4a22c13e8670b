package A8

// Names this package's callers import that are declared in another package.

typealias DialogProvider = dialogs.DialogProvider

/** The new folder dialog's step on submit: the name is taken. */
class StateMapper(private val state: O7.FolderNameState, private val kind: Int) : (O7.FolderNameState) -> O7.FolderNameState {
    override fun invoke(current: O7.FolderNameState) = state.copy(isSubmitted = true)
}
