package actions

/** Marks the owner of a contact list that the list's contact actions (open, delete) report to. */
interface ContactActionsListener

/** Marks the owner of a contact list that is called back when a contact action completes. */
interface ContactActionsCallback
