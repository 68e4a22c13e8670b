package app.cleanup

import android.app.Application
import android.content.Context
import android.provider.ContactsContract
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.contacts2.ContactDeleter
import app.contacts6.ContactsRepository
import com.brabedor.module.contactcleanupcore.datasources.localdb.ContactRoomDatabase
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.models.Email
import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import dispatchers.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The contacts cleaner's duplicate rule, on the device's contacts: after the cleaner reads them into
 * its Room database, contacts that agree on every content field (name, numbers, emails,
 * addresses, events, organization, note) form one group.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DuplicateContactsCollectorTest {

    @Test
    fun deviceContactsEqualInEveryFieldFormOneGroup() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val device = Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
        val manager = ContactDeleter(context, ContactsRepository(context))
        fun contact(name: String, number: String) = Contact(
            name = name,
            phoneNumbers = mutableListOf(PhoneNumber(number, 2, "", number)),
            emails = mutableListOf(Email("${name.lowercase()}@example.com", 1, "")),
        )
        // The device holds four contacts (ids 1 to 4); the first two are the same person twice.
        manager.insertContacts(
            listOf(contact("Anna", "+15550001"), contact("Anna", "+15550001"), contact("Anna", "+15550002"), contact("Ben", "+15550003"))
        ).collect()
        assertEquals(4, device.rawContacts.size)

        // The cleaner's copy of the device contacts, as its restore and scan make it.
        val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).build()
        val dao = database.getContactDao()
        manager.load().collect { dao.upsert(it.data) }
        assertEquals(4, dao.getAll().size)
        val dispatchers = object : DispatcherProvider {
            override val io = Dispatchers.IO
        }
        val repository = ContactCleanupRepository(dao, database.getSecondaryDao(), manager, dispatchers)

        val groups = DuplicateContactsCollector(repository).collect()

        assertEquals(listOf(listOf(1L, 2L)), groups.values.map { group -> group.map { it.contactId }.sorted() })
        // The same-name rule, by contrast, puts all three "Anna" contacts together.
        assertEquals(listOf(1L, 2L, 3L), NameGroupCollector(repository).collect().getValue("anna").map { it.contactId }.sorted())
        database.close()
    }
}
