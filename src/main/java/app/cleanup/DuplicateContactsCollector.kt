/*
 * Finds exact duplicate contacts in two stages: one aggregate query returns a single row for each
 * set of contacts whose seven compared fields match, then for each such row a second query fetches
 * every contact equal to it on those fields. The result maps that row's contactId, as text, to the
 * matching contacts.
 */
package app.cleanup

import androidx.room.RoomSQLiteQuery
import app.contacts4.ContactDaoImpl
import app.contacts4.ContactLoadTask
import app.util.FlowUtils
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.models.Organization
import com.google.gson.Gson
class DuplicateContactsCollector(
    private val repository: ContactCleanupRepository
) {

    suspend fun collect(): Map<String, List<Contact>> {
        val duplicatesDao = repository.contactsDao as ContactDaoImpl
        // GROUP BY on the seven fields with HAVING count(*) > 1 keeps only field combinations
        // shared by at least two rows; the other selected columns come from one row of each group.
        val duplicatesQuery = RoomSQLiteQuery.acquire(
            argumentCount = 0,
            query = "SELECT contactId, addresses, account, name, phone_numbers, emails, uri, events, organization, note, photo_uri, count(*) num_of_duplicates from contact GROUP BY name, phone_numbers, emails, addresses, events, organization, note HAVING count(*) > 1"
        )
        val contacts: List<Contact> = FlowUtils.first(
            FlowUtils.createFlow(duplicatesDao.db, arrayOf("contact"), ContactLoadTask(duplicatesDao, duplicatesQuery, 8))
        )
        return contacts.associate { contact ->
            val key = contact.contactId.toString()
            val name = contact.name
            // The list fields are turned back into JSON text because the second query compares
            // them with the stored columns by exact text equality.
            val phoneNumbers = FlowUtils.toJson(contact.phoneNumbers)
            val emails = FlowUtils.toJson(contact.emails)
            val addresses = FlowUtils.toJson(contact.addresses)
            val events = FlowUtils.toJson(contact.events)
            val organization: Organization = contact.organization
            val organizationJson: String = Gson().toJson(organization)
            val note = contact.note

            // Contacts whose fields all equal the ones of this contact
            val dao = repository.contactsDao as ContactDaoImpl
            val query = RoomSQLiteQuery.acquire(
                argumentCount = 7,
                query = "SELECT * from contact WHERE name = ? AND phone_numbers = ? AND emails = ? AND addresses = ? AND events = ? AND organization = ? AND note = ?"
            )
            // Bind positions 1 to 7 must follow the order of the placeholders in the WHERE clause.
            if (name == null) query.bindNull(1) else query.bindString(1, name)
            if (phoneNumbers == null) query.bindNull(2) else query.bindString(2, phoneNumbers)
            if (emails == null) query.bindNull(3) else query.bindString(3, emails)
            if (addresses == null) query.bindNull(4) else query.bindString(4, addresses)
            if (events == null) query.bindNull(5) else query.bindString(5, events)
            if (organizationJson == null) query.bindNull(6) else query.bindString(6, organizationJson)
            if (note == null) query.bindNull(7) else query.bindString(7, note)

            val similarContacts: List<Contact> = FlowUtils.first(
                FlowUtils.createFlow(dao.db, arrayOf("contact"), ContactLoadTask(dao, query, 3))
            )
            key to similarContacts
        }.filterValues {
            it.isNotEmpty()
        }
    }
}
