/*
 * Works like the contact deletion flow, but removes rows from rawContactDao and emits truncated
 * percentage progress as each chunk finishes.
 */
package contacts.cleanup

import com.brabedor.module.contactcleanupcore.models.Contact
import kotlinx.coroutines.flow.flow

class RawContactDeletionFlow(
    private val contacts: List<Contact>,
    private val repository: ContactCleanupRepository
) {
    fun asFlow() = flow {
        emit(0f) // Start with 0 progress
        var index = 0
        val totalContacts = contacts.size

        listOf(contacts).forEach { group ->
            group.chunked(999).forEach { chunk ->
                val contactIds = chunk.map { it.contactId.toString() }
                val success = repository.appContactsManager.deleteContacts(contactIds.toTypedArray())
                // Raw rows are removed only for chunks the manager reports as deleted.
                if (success) {
                    repository.rawContactDao.deleteRawContacts(contactIds)
                }
                index += chunk.size
                // With 1000 contacts, the first chunk gives 99.9, which becomes 99f. The second
                // chunk gives 100f.
                emit((index.toFloat() / totalContacts * 100).toInt().toFloat())
            }
        }
        emit(100f) // Done
    }
}
