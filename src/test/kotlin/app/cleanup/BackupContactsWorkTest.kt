package app.cleanup

import android.app.Application
import android.content.Context
import android.provider.ContactsContract
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.brabedor.module.contactcleanupcore.datasources.localdb.ContactRoomDatabase
import app.contacts2.ContactDeleter
import app.contacts6.ContactsRepository
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.BackupContactsWorkManager
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.RestoreContactsWorkManager
import com.brabedor.module.contactcleanupcore.models.BackupContactsData
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import com.google.gson.Gson
import flows.FlowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID
import java.util.concurrent.Executor

/**
 * The local contacts backup: BackupContactsWorkManager writes every contact of the cleaner's Room
 * database as JSON into the app's "Backups" folder, the contact count ending the file name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupContactsWorkTest {

    @Test
    fun backupFileHoldsEveryStoredContact() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).build()
        val dao = database.getContactDao()
        dao.upsert(
            listOf(
                Contact(contactId = 7, name = "Anna", phoneNumbers = mutableListOf(PhoneNumber("+15550001", 2, "", "+15550001"))),
                Contact(contactId = 8, name = "Ben", note = "work"),
            )
        )

        val result = BackupContactsWorkManager(context, parameters(Data.EMPTY), dao, dispatcher).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        val files = File(FlowUtils.getStoragePath(context), "Backups").listFiles().orEmpty()
        assertEquals(1, files.size)
        assertEquals(true, files[0].name.startsWith("Contacts_") && files[0].name.endsWith("_#2.txt"))
        val backup = Gson().fromJson(files[0].readText(), BackupContactsData::class.java)
        assertEquals(listOf("Anna", "Ben"), backup.backupContactList.map { it.contact.name })
        assertEquals("+15550001", backup.backupContactList[0].contact.phoneNumbers.single().value)
        database.close()
    }

    private val dispatcher = object : zj.Dispatcher {
        override val underlying = Dispatchers.IO
    }

    private fun parameters(input: Data): WorkerParameters {
        val direct = Executor { it.run() }
        val noFactory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
        }
        val noFuture = { SettableFuture.create<Void>().apply { set(null) } }
        return WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), noFactory,
            ProgressUpdater { _, _, _ -> noFuture() }, ForegroundUpdater { _, _, _ -> noFuture() },
        )
    }

    @Test
    fun restoreAddsTheBackedUpContactsToTheDevice() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).build()
        val dao = database.getContactDao()
        dao.upsert(listOf(Contact(contactId = 3, name = "Carla", phoneNumbers = mutableListOf(PhoneNumber("+15550009", 2, "", "+15550009")))))
        BackupContactsWorkManager(context, parameters(Data.EMPTY), dao, dispatcher).doWork()
        val file = File(FlowUtils.getStoragePath(context), "Backups").listFiles().orEmpty().single()

        val provider = Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
        val input = Data.Builder().putString("KEY_INPUT_FILE_NAME", file.name).build()
        val manager = ContactDeleter(context, ContactsRepository(context))
        val result = RestoreContactsWorkManager(context, parameters(input), manager, dao, dispatcher).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        // One raw contact, then its rows: the name and the number.
        assertEquals(1, provider.rawContacts.size)
        val rows = provider.dataRows.associateBy { it.getAsString(ContactsContract.Data.MIMETYPE) }
        assertEquals("Carla", rows.getValue(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE).getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME))
        assertEquals("+15550009", rows.getValue(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE).getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER))
        // Then the cleaner's copy is rebuilt from the device: the restored contact, now under the device's id.
        assertEquals(listOf("Carla"), dao.getAll().map { it.name })
        database.close()
    }
}
