package state

/** Where the contacts cleaner's shared selection stands. */
sealed class SelectionState {
    /** Nothing selected yet. */
    data object Initial : SelectionState()
}
