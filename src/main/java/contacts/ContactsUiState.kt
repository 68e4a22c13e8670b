package contacts

/** A cleanup's result dialog's state: how many contacts were deleted, and the interstitial asked for. */
data class ContactsUiState(val deletedContactsCount: Int = 0, val loadState: adstate.LoadState? = null)
