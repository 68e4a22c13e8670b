package com.zalrozo.beam.contactscleaner.ui.merge_contacts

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
 * Merging similar contacts (the contacts cleaner's "merge contacts", by name): from the cleaner's
 * main screen the user picks the merge by name, the cleaner lists the contacts sharing a name, the
 * user selects them and confirms the merger, and the processing screen merges each group into one
 * contact on the device holding the numbers of all.
 */
@RunWith(RobolectricTestRunner::class)
class MergeContactsTest {

    @Test
    fun twoContactsWithTheSameNameBecomeOneWithBothNumbers() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY)
        val device = ContactDeleter(context, ContactsRepository(context))
        runBlocking { device.insertContacts(listOf(contact("Anna", "+15550001"), contact("Anna", "+15550002"), contact("Ben", "+15550003"))).collect() }
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val (controller, navController) = startPastConsent(context)
        val window = controller.get().window.decorView

        assertTrue(tapText(window, context.getString(R.string.common_merge_contacts)))
        idle()
        assertTrue(tapText(window, context.getString(R.string.btn_merge_name)))
        // The analyzing screen reads the contacts, then opens the list of contacts sharing a name.
        waitFor { navController.currentDestination?.id == R.id.contactListFragment && shows(laidOut(window), "anna") }
        assertTrue(tapText(window, context.getString(R.string.select)))
        idle()
        assertTrue(tapDescription(window, context.getString(R.string.lb_merge)))
        idle()
        assertTrue(tapText(window, context.getString(R.string.lb_merge)))
        waitFor { navController.currentDestination?.id == R.id.processingFragment && shows(window, "100%") }

        val stored = mutableListOf<Contact>()
        runBlocking { device.load().collect { stored += it.data } }
        assertEquals(listOf("Anna", "Ben"), stored.map { it.name }.sorted())
        assertEquals(listOf("+15550001", "+15550002"), stored.single { it.name == "Anna" }.phoneNumbers.mapNotNull { it.value }.sorted())
        controller.pause().stop().destroy()
        idle()
    }
}
