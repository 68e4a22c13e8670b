package contacts

/** The remove-incomplete result dialog's state: how many contacts were deleted. */
data class ContactsUiState(val deletedContactsCount: Int)
