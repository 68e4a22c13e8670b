package app.contacts

/**
 * What the contacts cleaner is listing and about to act on. [ContactsActionRepository] holds the
 * one that the user picked; the contact list, the deletion and the merge all branch on it.
 */
sealed class ContactsAction

/** Contacts that are exact copies of one another, shown in groups. */
object DuplicateContactState : ContactsAction() {
    val DUPLICATES: DuplicateContactState get() = this
}

/** Contacts that look like the same person, shown in groups to merge. */
sealed class MergeContactState : ContactsAction()

/** Contacts picked by hand from a list: all, the device's own, or one account's. */
sealed class ManualContactState : ContactsAction()

/** Contacts that lack a detail, shown in one list. */
sealed class IncompleteContactState : ContactsAction()

/** Every raw contact, in one list. */
object RawContactsAction : ContactsAction() {
    val ALL: RawContactsAction get() = this
}

/** Nothing picked yet: reading the list reloads it. */
object ResetState : ContactsAction() {
    val RESET: ResetState get() = this
}

/** The merge options: contacts sharing a name, a number or an email. */
object VelriTiaAction {
    object ByName : MergeContactState()
    object ByNumber : MergeContactState()
    object ByEmail : MergeContactState()

    val BY_NAME: ByName get() = ByName
    val BY_PHONE: ByNumber get() = ByNumber
    val BY_EMAIL: ByEmail get() = ByEmail
}

/** The manual cleanup lists: every contact, or those stored on the device itself. */
object ElvaTiaAction {
    object All : ManualContactState()
    object Local : ManualContactState()

    val ALL: All get() = All
    val DEVICE: Local get() = Local
}

/** The incomplete-contact lists. */
object RemoveIncompleteAction {
    // The list loader selects this option's contacts as those with no address.
    object NoName : IncompleteContactState()
    object NoNumber : IncompleteContactState()
    object NoEmail : IncompleteContactState()
    object NoDetails : IncompleteContactState()

    val NO_ADDRESS: NoName get() = NoName
    val NO_PHONE: NoNumber get() = NoNumber
    val NO_EMAIL: NoEmail get() = NoEmail
    val INCOMPLETE: NoDetails get() = NoDetails
}
