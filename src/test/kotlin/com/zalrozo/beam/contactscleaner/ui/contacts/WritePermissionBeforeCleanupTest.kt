package com.zalrozo.beam.contactscleaner.ui.contacts

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import app.cleanup.DeviceContactsProvider
import app.contacts2.ContactDeleter
import app.contacts6.ContactsRepository
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.ContactsCleanerActivity
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFixture.Companion.contact
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.shows
import testing.laidOut
import testing.tapText
import testing.tapDescription
import testing.texts
import testing.waitFor
import testing.idle
import com.zalrozo.beam.contactscleaner.startPastConsent

/**
 * Cleaning up the contact list without the permission to write contacts: the cleanup opens the
 * permission screen, which asks the system for WRITE_CONTACTS; granted, the list asks to confirm
 * the deletion.
 */
@RunWith(RobolectricTestRunner::class)
class WritePermissionBeforeCleanupTest {

    @Test
    fun theCleanupAsksForTheWritePermissionThenForTheConfirmation() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        runBlocking { ContactDeleter(context, ContactsRepository(context)).insertContacts(listOf(contact("Anna", "+15550001"))).collect() }
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        val (controller, navController) = startPastConsent(context)
        val activity = controller.get()
        val window = activity.window.decorView
        assertTrue(tapText(window, context.getString(R.string.common_manual_cleanup)))
        idle()
        assertTrue(tapText(window, context.getString(R.string.btn_all_contacts)))
        waitFor { navController.currentDestination?.id == R.id.contactListFragment && shows(laidOut(window), "Anna") }
        assertTrue(tapText(window, context.getString(R.string.select)))
        idle()
        assertTrue(tapDescription(window, context.getString(R.string.lb_cleanup)))
        waitFor { navController.currentDestination?.id == R.id.permissionFragment }

        waitFor { tapText(window, "Permission grant all") }
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_CONTACTS), request.requestedPermissions.toList())
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_CONTACTS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor { navController.currentDestination?.id == R.id.contactListFragment && shows(window, context.getString(R.string.btn_delete)) }
        controller.pause().stop().destroy()
        idle()
    }
}
