package com.zalrozo.backup.restore.ui.ui.restore.local.contacts

import android.app.Application
import android.provider.Settings
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.contacts6.ContactsRepository
import app.json.SupportHolder
import com.brabedor.module.contactcleanupcore.datasources.localdb.ContactRoomDatabase
import common.BackupAndRestore
import common.DispatcherProvider
import contacts2.ContactsModule
import contactstate.ContactsEvent
import dialogprovider.DialogProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.AppPermissionManager
import permission.PermissionCheck
import testing.idle

/**
 * The local contacts restore: the permission request dialog's confirm takes the user to where the
 * contacts permission is granted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestoreContactsViewModelTest {

    @Test
    fun confirmingThePermissionRequestOpensTheAppSettings() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val database = Room.inMemoryDatabaseBuilder(context, ContactRoomDatabase::class.java).allowMainThreadQueries().build()
        val module = ContactsModule(
            context, DispatcherProvider(29), ContactsRepository(context), database.getContactDao(), database.getSecondaryDao(), BackupAndRestore(context),
        )
        val notGranted = object : PermissionCheck {
            override fun hasPermission(permissionType: com.zalrozo.permission.api.model.PermissionType) = false
        }
        val viewModel = RestoreContactsViewModel(module, AppPermissionManager(context, notGranted), DialogProvider(SupportHolder(context, 0)))
        idle()

        viewModel.handleEvent(ContactsEvent.RequestPermission)
        idle()

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(context).nextStartedActivity?.action)
        database.close()
    }
}
