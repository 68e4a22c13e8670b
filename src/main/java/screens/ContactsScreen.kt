package screens

/** The contacts cleaner screen that the contacts fetcher is serving. */
enum class ContactsScreen {
    HOME,

    /** Opened from the dashboard's card of contacts with the same name. */
    SAME_NAME,

    /** Opened from the dashboard's card of contacts without a name. */
    EMPTY_NAME,
}
