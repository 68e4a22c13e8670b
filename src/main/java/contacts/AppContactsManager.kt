package contacts

import android.content.Context
import com.brabedor.module.contactcleanupcore.models.Contact
import kotlinx.coroutines.flow.Flow

/**
 * The device's contacts (the contacts provider) as the contacts cleaner reads and changes them.
 */
interface AppContactsManager {

    val context: Context

    /**
     * Deletes the raw contacts of the contacts with these contact ids; false when the provider
     * could not be reached.
     */
    fun deleteContacts(contactIds: Array<String>): Boolean

    /** Adds the contacts to the device, emitting how many of them are queued so far. */
    fun insertContacts(contacts: List<Contact>): Flow<Int>

    /** Reads every device contact; emits them once the read is complete. */
    fun load(): Flow<LoadedContacts>
}

/** The device contacts that one [AppContactsManager.load] read. */
class LoadedContacts(val data: List<Contact>)
