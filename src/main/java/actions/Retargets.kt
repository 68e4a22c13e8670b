package actions

// Names this package's callers import that are declared in another package: what the processing
// screen does, by the action the contacts cleaner's user picked (app.contacts.ContactsAction).

typealias MergeContactsAction = app.contacts.MergeContactState

typealias DeleteContactsAction = app.contacts.DuplicateContactState

typealias RemoveContactsAction = app.contacts.IncompleteContactState

typealias CleanContactsAction = app.contacts.ManualContactState

typealias DeleteRawContactsAction = app.contacts.RawContactsAction

// A restore picks no cleaner action: the backup list leads to the processing screen with none.
typealias RestoreBackupAction = app.contacts.ResetState

/** The bookmarks' consent screen's ways on: skip it or continue (both open the category list). */
enum class ConsentAction { SKIP, CONTINUE }
