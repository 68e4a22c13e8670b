package contacts

import android.content.Context

/**
 * The device's contacts (the contacts provider) as the contacts cleaner changes them.
 */
interface AppContactsManager {

    val context: Context

    /**
     * Deletes the raw contacts of the contacts with these contact ids; false when the provider
     * could not be reached.
     */
    fun deleteContacts(contactIds: Array<String>): Boolean
}
