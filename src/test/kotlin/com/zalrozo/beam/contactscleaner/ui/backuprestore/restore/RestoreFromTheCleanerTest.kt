package com.zalrozo.beam.contactscleaner.ui.backuprestore.restore

import android.Manifest
import android.app.Application
import android.provider.ContactsContract
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.cleanup.DeviceContactsProvider
import app.contacts2.ContactDeleter
import app.contacts6.ContactsRepository
import com.brabedor.datatransferapp.filesharing.R
import com.brabedor.module.contactcleanupcore.datasources.localdb.ContactRoomDatabase
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.BackupContactsWorkManager
import com.brabedor.module.contactcleanupcore.models.Contact
import com.zalrozo.beam.contactscleaner.ContactsCleanerActivity
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFixture.Companion.contact
import flows.FlowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.directWorkerParameters
import testing.shows
import testing.tapText
import testing.texts
import java.io.File
import testing.waitFor
import testing.idle
import com.zalrozo.beam.contactscleaner.startPastConsent

/**
 * Restoring a local backup from the contacts cleaner (its "back up restore", then "restore backup"):
 * the user picks the backup and confirms; every contact on the device is deleted (the delete-all
 * work), the backup's contacts are written back (the restore work), and the processing screen,
 * following both works, says the restore is completed.
 */
@RunWith(RobolectricTestRunner::class)
class RestoreFromTheCleanerTest {

    @Test
    fun theDeviceHoldsTheBackupsContactsAndNoOther() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // A local backup of Anna and Ben; the device holds Carl alone.
        val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).allowMainThreadQueries().build()
        runBlocking {
            database.getContactDao().upsert(listOf(contact("Anna", "+15550001").apply { contactId = 1 }, contact("Ben", "+15550003").apply { contactId = 2 }))
            BackupContactsWorkManager(context, directWorkerParameters(), database.getContactDao(), object : zj.Dispatcher {
                override val underlying = Dispatchers.IO
            }).doWork()
        }
        database.close()
        val backup = File(FlowUtils.getStoragePath(context), "Backups").listFiles()!!.single().nameWithoutExtension
        val device = ContactDeleter(context, ContactsRepository(context))
        runBlocking { device.insertContacts(listOf(contact("Carl", "+15550009"))).collect() }
        // The app's own WorkManager configuration (its workers' factories), from no instance.
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, (context.applicationContext as Configuration.Provider).workManagerConfiguration)

        val (controller, navController) = startPastConsent(context)
        val window = controller.get().window.decorView
        assertTrue(tapText(window, context.getString(R.string.back_up_restore)))
        waitFor { navController.currentDestination?.id == R.id.backupAndRestoreContactsFragment && tapText(window, context.getString(R.string.restore_backup)) }
        waitFor { navController.currentDestination?.id == R.id.showBackupsListFragment && tapText(window, backup) }
        // The restore dialog asks to go on; the user continues.
        waitFor { shows(window, context.getString(R.string.do_you_want_to_backup_selected)) && tapText(window, context.getString(R.string.lb_continue)) }

        waitFor { navController.currentDestination?.id == R.id.processingFragment }
        val workManager = WorkManager.getInstance(context)
        waitFor { workManager.getWorkInfosForUniqueWork("restore_work_manager_name").get().let { it.size == 2 && it.all { work -> work.state.isFinished } } }
        waitFor { shows(window, context.getString(R.string.restore_completed)) }
        val stored = mutableListOf<Contact>()
        runBlocking { device.load().collect { stored += it.data } }
        assertEquals(listOf("Anna", "Ben"), stored.map { it.name }.sorted())
        controller.pause().stop().destroy()
        idle()
    }
}
