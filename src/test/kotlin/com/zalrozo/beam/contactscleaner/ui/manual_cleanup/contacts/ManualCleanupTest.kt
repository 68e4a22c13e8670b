package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.contacts

import analytics.EventLogger
import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.contacts6.ContactsRepository
import com.brabedor.module.contactcleanupcore.datasources.localdb.ContactRoomDatabase
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import common.BackupAndRestore
import common.DispatcherProvider
import contacts2.ContactsModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import util.DeleteState

/**
 * Manual cleanup (the contacts cleaner's "manual cleanup" lists): from the cleaner's copy of the
 * device contacts, the list of one sync account, of contacts sharing a name and of contacts sharing
 * a number, as the manual cleanup screen's view model loads them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManualCleanupTest {

    @Test
    fun listsTheContactsOfAnAccountAndTheDuplicatedNamesAndNumbers() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).build()
        val dao = database.getContactDao()
        fun contact(id: Long, name: String, number: String, account: String) = Contact(
            contactId = id, name = name, account = account,
            phoneNumbers = mutableListOf(PhoneNumber(number, 2, "", number)),
        )
        dao.upsert(listOf(
            contact(1, "Anna", "+15550001", "work@example.com"),
            contact(2, "anna", "+15550002", "home@example.com"),
            contact(3, "Ben", "+15550001", "work@example.com"),
            contact(4, "Carl", "+15550004", "home@example.com"),
        ))
        val module = ContactsModule(
            context, DispatcherProvider(29), ContactsRepository(context), dao, database.getSecondaryDao(), BackupAndRestore(context),
        )
        val eventLogger = object : EventLogger {
            override fun logEvent(name: String, params: Map<String, Any?>) {}
            override fun logScreen(screenName: String) {}
        }
        val viewModel = ElvaTiaViewModel(eventLogger, module, Dispatchers.IO)
        suspend fun loadedIds(): List<Long> = withTimeout(10_000) {
            (viewModel.deleteState.first { it is DeleteState.Loaded } as DeleteState.Loaded).contacts.map { it.contactId }.sorted()
        }

        viewModel.startListener("work@example.com")
        assertEquals(listOf(1L, 3L), loadedIds())

        viewModel.duplicateFullNameAction()
        assertEquals(listOf(1L, 2L), withTimeout(10_000) {
            viewModel.deleteState.first { it is DeleteState.Loaded && it.contacts.map { c -> c.contactId }.sorted() != listOf(1L, 3L) }
            loadedIds()
        })

        viewModel.duplicateNumberAction()
        assertEquals(listOf(1L, 3L), withTimeout(10_000) {
            viewModel.deleteState.first { it is DeleteState.Loaded && it.contacts.map { c -> c.contactId }.sorted() != listOf(1L, 2L) }
            loadedIds()
        })
        database.close()
    }
}
