package screens

/** The contacts cleaner screen that the contacts fetcher is serving. */
enum class ContactsScreen {
    HOME,
}
