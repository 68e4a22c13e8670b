package com.zalrozo.beam.contactscleaner.ui.merge_contacts

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.shows
import testing.laidOut
import testing.tapText
import testing.texts
import testing.waitFor
import testing.idle
import com.zalrozo.beam.contactscleaner.startPastConsent

/**
 * The cleaner opened on the contacts with the same name (the dashboard card's action
 * OPEN_CONTACTS_WITH_SAME_NAME): past its consent screen, it reads the contacts and lists those
 * sharing a name, to merge, without a pick on its main menu.
 */
@RunWith(RobolectricTestRunner::class)
class SameNameEntryTest {

    @Test
    fun theCleanerListsTheContactsSharingAName() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        runBlocking {
            ContactDeleter(context, ContactsRepository(context))
                .insertContacts(listOf(contact("Anna", "+15550001"), contact("Anna", "+15550002"), contact("Ben", "+15550003"))).collect()
        }
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val (controller, navController) = startPastConsent(context, Intent("com.zalrozo.cc.android.action.OPEN_CONTACTS_WITH_SAME_NAME", Uri.parse("bradevan://module/cc")))
        val window = controller.get().window.decorView

        waitFor { navController.currentDestination?.id == R.id.contactListFragment && shows(laidOut(window), "anna") }
        assertFalse(shows(window, "Ben"))
        assertTrue(shows(window, context.getString(R.string.lb_merge)))
        controller.pause().stop().destroy()
        idle()
    }
}
