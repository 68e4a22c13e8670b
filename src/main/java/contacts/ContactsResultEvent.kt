package contacts

/** What the user does on the remove-incomplete result dialog. */
sealed class ContactsResultEvent {
    /** Continue was tapped: the dialog closes. */
    data object Continue : ContactsResultEvent()
}
