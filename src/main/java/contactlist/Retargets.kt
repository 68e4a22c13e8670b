package contactlist

// Names this package's callers use that are declared under another name.

typealias ActionContactListToProcessingFragment = ActionContactListFragmentToProcessingFragment

// The flat list's selection reset and deletion: the same steps as the groups' (both branch on the
// cleaner's action).
typealias ResetSelectionLambda = ContactsSnapshotter

typealias ListDeletionLambda = DeleteClickHandler

// The contact list screen's state is its view model itself (the screen casts it back).
typealias ContactListUiState = com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
