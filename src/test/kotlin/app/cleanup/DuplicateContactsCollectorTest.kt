package app.cleanup

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.contacts2.ContactDeleter
import app.contacts4.ContactDaoImpl
import app.contacts6.ContactsRepository
import com.brabedor.module.contactcleanupcore.datasources.localdb.ContactRoomDatabase
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.models.Email
import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import dispatchers.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The contacts cleaner's duplicate rule: contacts stored in its Room database that agree on every
 * content field (name, numbers, emails, addresses, events, organization, note) form one group.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DuplicateContactsCollectorTest {

    @Test
    fun contactsEqualInEveryFieldFormOneGroup() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).build()
        val dao = database.getContactDao()
        fun contact(id: Long, name: String, number: String, account: String) = Contact(
            contactId = id,
            name = name,
            uri = "content://com.android.contacts/contacts/$id",
            phoneNumbers = mutableListOf(PhoneNumber(number, 2, "", number)),
            emails = mutableListOf(Email("anna@example.com", 1, "")),
            account = account,
        )
        dao.upsert(
            listOf(
                contact(1, "Anna", "+15550001", "Phone"),
                contact(2, "Anna", "+15550001", "user@gmail.com"),
                contact(3, "Anna", "+15550002", "Phone"),
                contact(4, "Ben", "+15550003", "Phone"),
            )
        )
        val manager = ContactDeleter(context, ContactsRepository(context))
        val dispatchers = object : DispatcherProvider {
            override val io = Dispatchers.IO
        }
        val repository = ContactCleanupRepository(dao, database.getSecondaryDao(), manager, dispatchers)

        val groups = DuplicateContactsCollector(repository).collect()

        assertEquals(1, groups.size)
        val group = groups.values.single()
        assertEquals(listOf(1L, 2L), group.map { it.contactId }.sorted())
        // The same-name rule, by contrast, puts all three "Anna" contacts together.
        assertEquals(listOf(1L, 2L, 3L), NameGroupCollector(repository).collect().getValue("anna").map { it.contactId }.sorted())
        assertEquals(4, (dao as ContactDaoImpl).getAll().size)
        database.close()
    }
}
