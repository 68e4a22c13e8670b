package id

/** The remove-incomplete contact list's state; it starts (and, as its view model has it, stays) [Initial]. */
sealed class RemoveIncompleteViewState {
    data object Initial : RemoveIncompleteViewState()
}
