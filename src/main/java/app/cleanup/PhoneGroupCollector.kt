/*
 * Clusters contacts that have phone numbers with the same scan as the email clustering. Each
 * ungrouped contact joins the first group sharing a number or starts one under its own index. It
 * then pulls in later ungrouped contacts that share a number with the growing set. Only clusters
 * of two or more contacts are returned.
 */
package app.cleanup

import androidx.room.RoomSQLiteQuery
import app.contacts4.ContactDaoImpl
import app.contacts4.ContactLoadTask
import app.util.FlowUtils
import com.brabedor.module.contactcleanupcore.models.Contact
/**
 * Groups contacts by shared phone numbers
 */
class PhoneGroupCollector(
    private val repository: ContactCleanupRepository
) {

    suspend fun collect(): Map<String, List<Contact>> {

        val dao = repository.contactsDao as ContactDaoImpl
        val query = RoomSQLiteQuery.acquire(argumentCount = 0, query = "SELECT * FROM contact WHERE phone_numbers <> '[]' AND phone_numbers <> '' ORDER BY name")
        val contactsLive: List<Contact> = FlowUtils.first(
            FlowUtils.createFlow(dao.db, arrayOf("contact"), ContactLoadTask(dao, query, 9))
        )
        val groups = LinkedHashMap<Int, Set<String>>()

        for (i in contactsLive.indices) {
            val current = contactsLive[i]

            // check if the contact is already added to a group
            if (current.isInGroup) continue

            val numbersSet = current.numbersSet

            // try to get a matching group
            current.groupId = repository.findMatchingGroup(groups, numbersSet) ?: i

            // add the new numbers to the group
            repository.addValuesToGroup(groups, current.groupId, numbersSet)

            val remainingContacts = contactsLive.drop(i + 1).filter { !it.isInGroup }
            for (contact in remainingContacts) {
                val nextNumbersSet = contact.numbersSet
                // If they have any common numbers
                if ((groups[current.groupId] ?: numbersSet).intersect(nextNumbersSet).isNotEmpty()) {
                    contact.groupId = current.groupId
                    repository.addValuesToGroup(groups, current.groupId, nextNumbersSet)
                }
            }
        }

        return contactsLive.groupBy { it.groupId.toString() }.filter {
            it.value.size > 1
        }
    }
}
