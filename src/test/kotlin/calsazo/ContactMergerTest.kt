package calsazo

import android.app.Application
import android.content.Context
import android.provider.ContactsContract
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.cleanup.DeviceContactsProvider
import app.cleanup.NameGroupCollector
import app.contacts2.ContactDeleter
import app.contacts6.ContactsRepository
import com.brabedor.module.contactcleanupcore.datasources.localdb.ContactRoomDatabase
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import com.zalrozo.beam.contactscleaner.ui.merge_contacts.processing.ProcessingMergeViewModel
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFixture.Companion.contact
import common.BackupAndRestore
import common.DispatcherProvider
import contacts2.ContactsModule
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Merging contacts with the same name (the contacts cleaner's "merge by name"): the group that the
 * same-name rule finds becomes one device contact holding every number of the group, the merged
 * contacts leave the device and the cleaner's database, and the merge screen's progress ends at
 * 100 percent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactMergerTest {

    @Test
    fun contactsWithTheSameNameBecomeOneContact() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val device = Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
        val manager = ContactDeleter(context, ContactsRepository(context))
        fun contact(name: String, number: String) =
            Contact(name = name, phoneNumbers = mutableListOf(PhoneNumber(number, 2, "", number)))
        manager.insertContacts(listOf(contact("Anna", "+15550001"), contact("anna", "+15550002"), contact("Ben", "+15550003"))).collect()

        val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).build()
        val dao = database.getContactDao()
        manager.load().collect { dao.upsert(it.data) }
        // The contacts module as the app's component builds it (ServiceFactory case 29).
        val module = ContactsModule(
            context, DispatcherProvider(29), ContactsRepository(context), dao, database.getSecondaryDao(), BackupAndRestore(context),
        )
        val groups = NameGroupCollector(module.getContactRepository()).collect()
        assertEquals(listOf("anna"), groups.keys.toList())

        // The merge screen's view model runs the module's merger and follows its progress.
        val viewModel = ProcessingMergeViewModel(module)
        viewModel.velriTia(groups.values.toList())

        assertEquals(100f, viewModel.progressFlow.value)
        // On the device: Ben and the merged Anna (a new contact, id 4) with both numbers.
        assertEquals(setOf(1L, 2L), device.deletedContactIds)
        val contacts = dao.getAll().associateBy { it.name }
        assertEquals(setOf("Anna", "Ben"), contacts.keys)
        assertEquals(4L, contacts.getValue("Anna").contactId)
        assertEquals(listOf("+15550001", "+15550002"), contacts.getValue("Anna").phoneNumbers.map { it.value })
        assertEquals(listOf("Anna", "Ben"), manager.load().toList().single().data.map { it.name }.sorted())
        database.close()
    }

    @Test
    fun aMergeThatTheDeviceRefusesIsNotReportedDone() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val device = Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
        val manager = ContactDeleter(context, ContactsRepository(context))
        manager.insertContacts(listOf(contact("Anna", "+15550001"), contact("anna", "+15550002"))).collect()
        val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).build()
        manager.load().collect { database.getContactDao().upsert(it.data) }
        val module = ContactsModule(
            context, DispatcherProvider(29), ContactsRepository(context), database.getContactDao(), database.getSecondaryDao(), BackupAndRestore(context),
        )
        val groups = NameGroupCollector(module.getContactRepository()).collect()

        // The device refuses the merged contact: the group is not merged, and the progress stays short of 100.
        device.refusesInserts = true
        val viewModel = ProcessingMergeViewModel(module)
        viewModel.velriTia(groups.values.toList())

        assertEquals(0f, viewModel.progressFlow.value)
        assertEquals(emptySet<Long>(), device.deletedContactIds)
        database.close()
    }
}
