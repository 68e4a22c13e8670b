package com.zalrozo.beam.contactscleaner.ui.contacts

import android.Manifest
import android.app.Application
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import app.cleanup.DeviceContactsProvider
import app.contacts2.ContactDeleter
import app.contacts6.ContactsRepository
import com.brabedor.datatransferapp.filesharing.R
import com.brabedor.module.contactcleanupcore.models.Contact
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
import testing.waitFor
import testing.idle
import com.zalrozo.beam.contactscleaner.startPastConsent

/**
 * The contacts cleaner's contact list (from its "manual cleanup", all contacts): it lists every
 * contact on the device; the user selects them and cleans them up, and the processing screen deletes
 * them from the device.
 */
@RunWith(RobolectricTestRunner::class)
class ContactListTest {

    @Test
    fun allContactsAreListedAndTheSelectedAreDeleted() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        val device = ContactDeleter(context, ContactsRepository(context))
        runBlocking { device.insertContacts(listOf(contact("Anna", "+15550001"), contact("Ben", "+15550003"))).collect() }
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val (controller, navController) = startPastConsent(context)
        val window = controller.get().window.decorView

        assertTrue(tapText(window, context.getString(R.string.common_manual_cleanup)))
        idle()
        assertTrue(tapText(window, context.getString(R.string.btn_all_contacts)))
        // The analyzing screen reads the contacts, then opens the list of them all.
        waitFor { navController.currentDestination?.id == R.id.contactListFragment && shows(laidOut(window), "Anna") && shows(window, "Ben") }
        assertTrue(tapText(window, context.getString(R.string.select)))
        idle()
        assertTrue(tapDescription(window, context.getString(R.string.lb_cleanup)))
        idle()
        assertTrue(tapText(window, context.getString(R.string.btn_delete)))
        waitFor { navController.currentDestination?.id == R.id.processingFragment && shows(window, "100%") }

        val stored = mutableListOf<Contact>()
        runBlocking { device.load().collect { stored += it.data } }
        assertEquals(emptyList<String>(), stored.map { it.name })
        controller.pause().stop().destroy()
        idle()
    }
}
