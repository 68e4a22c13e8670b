/*
 * Loads contacts with a non-empty name and buckets them by name, ignoring case, keeping only
 * buckets of two or more contacts under the lowercased name.
 */
package app.cleanup

import androidx.room.RoomSQLiteQuery
import app.contacts4.ContactDaoImpl
import app.contacts4.ContactLoadTask
import app.util.FlowUtils
import com.brabedor.module.contactcleanupcore.models.Contact
/**
 * Groups contacts with the same names
 */
class NameGroupCollector(
    private val repository: ContactCleanupRepository
) {

    suspend fun collect(): Map<String, List<Contact>> {
        val dao = repository.contactsDao as ContactDaoImpl
        val query = RoomSQLiteQuery.acquire(argumentCount = 0, query = "SELECT * FROM contact WHERE name <> '' ORDER BY name")
        val contactsLive: List<Contact> = FlowUtils.first(
            FlowUtils.createFlow(dao.db, arrayOf("contact"), ContactLoadTask(dao, query, 10))
        )

        return contactsLive.groupBy {
            // "Ann" and "ANN" share the key "ann", while extra spaces still give a separate key.
            it.name.lowercase()
        }.filterValues {
            it.size > 1
        }
    }
}
