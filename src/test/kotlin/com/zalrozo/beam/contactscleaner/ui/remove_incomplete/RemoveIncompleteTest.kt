package com.zalrozo.beam.contactscleaner.ui.remove_incomplete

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
import testing.texts
import testing.waitFor
import testing.idle
import com.zalrozo.beam.contactscleaner.startPastConsent

/**
 * Removing incomplete contacts (the contacts cleaner's "remove incomplete", missing number): the
 * cleaner lists the contacts without a number, the user selects them and confirms the deletion, and
 * the processing screen deletes them from the device.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveIncompleteTest {

    @Test
    fun contactsWithoutANumberAreListedAndDeleted() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        val device = ContactDeleter(context, ContactsRepository(context))
        runBlocking { device.insertContacts(listOf(contact("Anna", "+15550001"), contact("Ben", null))).collect() }
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val (controller, navController) = startPastConsent(context)
        val window = controller.get().window.decorView

        assertTrue(tapText(window, context.getString(R.string.cc_remove_incomplete)))
        idle()
        waitFor { tapText(window, context.getString(R.string.btn_missing_number)) }
        // The analyzing screen reads the contacts, then lists those without a number.
        waitFor { navController.currentDestination?.id == R.id.contactListFragment && shows(laidOut(window), "Ben") }
        assertTrue(!shows(window, "Anna"))
        assertTrue(tapText(window, context.getString(R.string.select)))
        idle()
        assertTrue(tapDescription(window, context.getString(R.string.lb_incomplete)))
        idle()
        assertTrue(tapText(window, context.getString(R.string.btn_delete)))
        waitFor { navController.currentDestination?.id == R.id.processingFragment && shows(window, "100%") }

        val stored = mutableListOf<Contact>()
        runBlocking { device.load().collect { stored += it.data } }
        assertEquals(listOf("Anna"), stored.map { it.name })
        controller.pause().stop().destroy()
        idle()
    }
}
