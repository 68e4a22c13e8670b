package state

/** The merge contact list's state: loading until its groups are read. */
sealed class MergeContactState {
    data object Loading : MergeContactState()
}
