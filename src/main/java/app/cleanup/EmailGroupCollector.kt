/*
 * Clusters contacts that have at least one email, joining any two that share an address and
 * letting each cluster take in further contacts as its email set grows. Groups live in a
 * LinkedHashMap from group id to the union of member emails, kept through the repository helpers,
 * and contacts already in a group are skipped. Only clusters of two or more are returned, keyed by
 * group id.
 */
package app.cleanup

import androidx.room.RoomSQLiteQuery
import app.contacts4.ContactDaoImpl
import app.contacts4.ContactLoadTask
import app.util.FlowUtils
import com.brabedor.module.contactcleanupcore.models.Contact
class EmailGroupCollector(
    private val repository: ContactCleanupRepository
) {

    suspend fun collect(): Map<String, List<Contact>> {
        val dao = repository.contactsDao as ContactDaoImpl
        // ORDER BY name fixes the scan order, and so which index becomes a group id.
        val query = RoomSQLiteQuery.acquire(argumentCount = 0, query = "SELECT * FROM contact WHERE emails <> '[]' AND emails <> '' ORDER BY name")
        val contactsLive: List<Contact> = FlowUtils.first(
            FlowUtils.createFlow(dao.db, arrayOf("contact"), ContactLoadTask(dao, query, 11))
        )
        val groups = LinkedHashMap<Int, Set<String>>()

        for (i in contactsLive.indices) {
            val current = contactsLive[i]

            // check if the contact is already added to a group
            if (current.isInGroup) continue

            val emails = current.emailsSet

            // try to get a matching group
            current.groupId = repository.findMatchingGroup(groups, emails) ?: i

            // add the new emails to the group
            repository.addValuesToGroup(groups, current.groupId, emails)

            val remainingContacts: List<Contact> = contactsLive.drop(i + 1).filter { !it.isInGroup }
            for (contact in remainingContacts) {
                val nextEmails = contact.emailsSet
                // If they have any common emails
                if ((groups[current.groupId] ?: emails).intersect(nextEmails).isNotEmpty()) {
                    contact.groupId = current.groupId
                    repository.addValuesToGroup(groups, current.groupId, nextEmails)
                }
            }
        }

        val contactGroups: Map<String, List<Contact>> = contactsLive.groupBy { it.groupId.toString() }
        return contactGroups.filter {
            it.value.size > 1
        }
    }
}
