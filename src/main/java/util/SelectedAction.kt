package util

/** The manual cleanup option picked on its selection screen (SelectionDataSharedViewModel.selectedAction), which its contacts list loads. */
sealed class SelectedAction {
    data object None : SelectedAction()

    sealed class MannualCleanup : SelectedAction() {
        /** Contacts whose full name another has too. */
        data object DuplicateFullName : MannualCleanup()

        /** Contacts with a number another has too. */
        data object DuplicateNumber : MannualCleanup()

        /** The contacts of one sync account. */
        data class SyncContacts(val accountName: String) : MannualCleanup()
    }
}
