/*
 * Defines a ManualContactState subtype that holds only a contact name.
 */
package app.contacts

data class SyncContacts(
    val name: String
) : ManualContactState()
