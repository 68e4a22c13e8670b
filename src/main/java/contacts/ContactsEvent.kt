package contacts

/** What a cleaner's processing screen is told by its view model. */
sealed class ContactsEvent {
    /** The work (and its interstitial) is done: the screen goes on. */
    data object Completed : ContactsEvent()
}
