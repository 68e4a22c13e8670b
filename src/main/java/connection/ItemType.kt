package connection

import capabilities.AllowedCapabilities

/** The names of a transfer's rows that the sending dashboard treats apart (the contacts and their list). */
object ItemType {
    const val CONTACTS = AllowedCapabilities.CONTACTS
    const val CONTACT_LIST = "contact_list"
}
