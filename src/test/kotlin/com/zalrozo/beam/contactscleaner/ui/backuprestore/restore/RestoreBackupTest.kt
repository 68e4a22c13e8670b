package com.zalrozo.beam.contactscleaner.ui.backuprestore.restore

import testing.directWorkerParameters
import ad.AdModule
import ad.AdType
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.OperationApplicationException
import android.provider.ContactsContract
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.cleanup.DeviceContactsProvider
import app.contacts2.ContactDeleter
import app.contacts6.ContactsRepository
import app.json.SupportHolder
import app.navigation.Navigate
import app.permission.check.PermissionChecker
import app.role.RoleManagerHelper
import app.role.SmsRoleHandler
import app.ui.restore.ActionShowBackupsListFragmentToProcessingFragment
import app.ui.restore.StringResourceHolder
import com.brabedor.module.contactcleanupcore.datasources.localdb.ContactRoomDatabase
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.BackupContactsWorkManager
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.DeleteContactsWorkManager
import com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.RestoreContactsWorkManager
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import common.BackupAndRestore
import common.DispatcherProvider
import contacts2.ContactsModule
import flows.FlowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import net.valnelor.OsVersionChecker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.PermissionGate
import java.io.File
import testing.waitFor

/**
 * Restoring a local contacts backup (the contacts cleaner's "restore backup"): the backup list
 * screen's view model lists the backup that the backup work wrote; restoring the picked file runs
 * the delete work and then the restore work, which puts the backed-up contact back on the device,
 * and the screen goes on to the processing screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestoreBackupTest {

    private val dispatcher = object : zj.Dispatcher {
        override val underlying = Dispatchers.IO
    }

    @Test
    fun theListedBackupIsRestoredToTheDevice() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val device = Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
        val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).allowMainThreadQueries().build()
        val dao = database.getContactDao()
        runBlocking {
            dao.upsert(listOf(Contact(contactId = 3, name = "Carla", phoneNumbers = mutableListOf(PhoneNumber("+15550009", 2, "", "+15550009")))))
            BackupContactsWorkManager(context, directWorkerParameters(), dao, dispatcher).doWork()
        }
        // The contacts workers, built as the app's worker factory builds them.
        val manager = ContactDeleter(context, ContactsRepository(context))
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                when (workerClassName) {
                    DeleteContactsWorkManager::class.java.name -> DeleteContactsWorkManager(appContext, workerParameters, dispatcher)
                    RestoreContactsWorkManager::class.java.name -> RestoreContactsWorkManager(appContext, workerParameters, manager, dao, dispatcher)
                    else -> null
                }
        }
        // Robolectric keeps WorkManager's instance between tests of one sandbox: start from none.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(factory).build())

        val module = ContactsModule(
            context, DispatcherProvider(29), ContactsRepository(context), dao, database.getSecondaryDao(), BackupAndRestore(context),
        )
        val noAds = object : repository.AdRepository {
            override fun isAdAvailable(adModule: AdModule, adType: AdType) = false
            override fun loadAd(adModule: AdModule, adType: AdType) {}
            override fun getInterstitialEvents(): Flow<Pair<Any, AdModule>> = emptyFlow()
            override fun countInterstitialEvent(adModule: AdModule) {}
            override fun notifyAdRequested(adModule: AdModule, adType: AdType) {}
        }
        val permissions = PermissionGate(PermissionChecker(context, SmsRoleHandler(context, RoleManagerHelper(context)), OsVersionChecker()))
        val viewModel = ShowBackupListViewModel(noAds, module, permissions, StringResourceHolder(SupportHolder(context, 0)))
        waitFor { viewModel.currentState.backups.isNotEmpty() }
        val backup = viewModel.currentState.backups.single()
        assertEquals(false, viewModel.currentState.loading)

        // The user picks the backup and confirms the restore.
        viewModel._selectedFileName = backup.name
        viewModel.checkPermissionAndLoad()
        val workManager = WorkManager.getInstance(context)
        waitFor {
            val works = workManager.getWorkInfosForUniqueWork("restore_work_manager_name").get()
            works.size == 2 && works.all { it.state.isFinished }
        }

        assertEquals(
            listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED),
            workManager.getWorkInfosForUniqueWork("restore_work_manager_name").get().map { it.state },
        )
        assertEquals(1, device.rawContacts.size)
        assertEquals(listOf("Carla"), runBlocking { dao.getAll() }.map { it.name })
        assertEquals(
            Navigate(ActionShowBackupsListFragmentToProcessingFragment(CCFeatures.BACKUP_AND_RESTORE)),
            viewModel.eventFlow.replayCache.single(),
        )
        database.close()
    }

    @Test
    fun aRestoreThatTheDeviceRefusesDoesNotSucceed() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val device = Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
        val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).allowMainThreadQueries().build()
        val dao = database.getContactDao()
        runBlocking {
            dao.upsert(listOf(Contact(contactId = 3, name = "Carla", phoneNumbers = mutableListOf(PhoneNumber("+15550009", 2, "", "+15550009")))))
            BackupContactsWorkManager(context, directWorkerParameters(), dao, dispatcher).doWork()
        }
        val backup = File(FlowUtils.getStoragePath(context), "Backups").listFiles()!!.single().name
        // The device's provider refuses the backup's contact: the restore work ends with the failed
        // batch (WorkManager's FAILED), not with success.
        device.refusesInserts = true
        val restore = RestoreContactsWorkManager(
            context, directWorkerParameters(workDataOf("KEY_INPUT_FILE_NAME" to backup)), ContactDeleter(context, ContactsRepository(context)), dao, dispatcher,
        )
        val result = runCatching { runBlocking { restore.doWork() } }
        assertEquals(OperationApplicationException::class.java, result.exceptionOrNull()?.javaClass)
        database.close()
    }
}
