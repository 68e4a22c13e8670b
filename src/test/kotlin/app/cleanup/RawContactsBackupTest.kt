package app.cleanup

import app.di.AppComponent
import app.types.PreferenceStore
import com.brabedor.datatransferapp.filesharing.App
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import app.backup.ContactDataProvider
import app.contacts2.ContactDeleter
import app.contacts6.ContactsRepository
import com.brabedor.module.contactcleanupcore.datasources.localdb.ContactRoomDatabase
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.BackupRawContactsWorkManager
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.RestoreRawContactsWorkManager
import com.brabedor.module.contactcleanupcore.models.Contact as StoredContact
import com.squareup.moshi.Moshi
import com.zalrozo.migration.internal.models.Contact
import contacts.ContactsRetriever
import json.JsonEngine
import json.ListOfType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.directWorkerParameters
import java.io.File

/**
 * The contacts' cloud backup of another generation, whose workers nothing in the app schedules (so
 * they run here directly): BackupRawContactsWorkManager writes the device's contacts as JSON to
 * filesDir/Cloud-Backup/contacts.json; RestoreRawContactsWorkManager resolves the backup file it is
 * given, clears the cleaner's stored contacts and reads the device's again.
 */
@RunWith(RobolectricTestRunner::class)
class RawContactsBackupTest {

    @Test
    fun cloudBackupWritesTheContactsAndRestoreResolvesTheFile() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<App>()
        val contacts = listOf(contact("1", "Anna", "+15550001"), contact("2", "Ben", "+15550002"))
        val device = object : ContactDataProvider {
            override suspend fun fetchContacts() = listOf(1L, 2L)
            override suspend fun fetchContact(id: Long) = contacts[id.toInt() - 1]
        }
        val json = JsonEngine(Moshi.Builder().build())

        val backup = BackupRawContactsWorkManager(context, directWorkerParameters(), common.DispatcherProvider(28), ContactsRetriever(device), json)
        assertEquals(ListenableWorker.Result.success(), backup.doWork())

        val file = File(context.filesDir, "Cloud-Backup/contacts.json")
        @Suppress("UNCHECKED_CAST")
        val written = json.adapterFor(ListOfType(Contact::class.java)).fromJson(file.readText()) as List<Contact>
        assertEquals(listOf("Anna", "Ben"), written.map { it.firstName })
        assertEquals("+15550002", written[1].arrPhones.single()["value"])

        val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).build()
        val dao = database.getContactDao()
        dao.upsert(listOf(StoredContact(contactId = 9, name = "Old")))
        val input = Data.Builder().putString("backupFile", file.parent).build()
        val restore = RestoreRawContactsWorkManager(
            context, directWorkerParameters(input), ContactDeleter(context, ContactsRepository(context)), dao,
            common.DispatcherProvider(28), (context.generatedComponent() as AppComponent).preferenceStoreProvider.get() as PreferenceStore,
        )
        val result = restore.doWork()

        assertEquals(ListenableWorker.Result.success(Data.Builder().putString("backupFile", file.absolutePath).build()), result)
        assertEquals(emptyList<String>(), dao.getAll().map { it.name })
        database.close()
    }

    private fun contact(id: String, name: String, phone: String) = Contact(
        name, "", "", "", "", null, "", "", "", "", "", "", "", "", "",
        listOf(mapOf("value" to phone, "type" to "2")), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), id, null,
    )
}
