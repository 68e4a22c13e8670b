/*
 * Deletes contacts chunk by chunk through the repository's manager and contactDao, and emits
 * progress as a whole-number percentage. Work starts only when the flow is collected.
 */
package contacts.cleanup

import com.brabedor.module.contactcleanupcore.models.Contact
import kotlinx.coroutines.flow.flow

class ContactDeletionFlow(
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
                if (success) {
                    repository.contactDao.deleteContacts(contactIds)
                }
                index += chunk.size
                // The percentage is truncated. With 2500 contacts, the first chunk gives 999 /
                // 2500 * 100 = 39.96, which becomes 39f.
                emit((index.toFloat() / totalContacts * 100).toInt().toFloat())
            }
        }
        // Once all chunks finish, the last chunk has already emitted 100f, so 100f arrives twice.
        // An empty list emits only 0f and then 100f.
        emit(100f) // Done
    }
}
