package state

/** The state of the contacts cleaner's contacts list dialog. */
sealed class ContactsListState {
    /** Before the dialog's contacts are read. */
    data object Initial : ContactsListState()
}
