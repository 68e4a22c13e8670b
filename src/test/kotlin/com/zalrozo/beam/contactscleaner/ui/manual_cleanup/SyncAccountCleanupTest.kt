package com.zalrozo.beam.contactscleaner.ui.manual_cleanup

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.ContentResolver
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
 * The manual cleanup by sync account: the cleaner's "sync account" option lists the device's
 * syncing accounts; the account tapped, the cleaner lists that account's contacts (and no other)
 * for the user to clean up.
 */
@RunWith(RobolectricTestRunner::class)
class SyncAccountCleanupTest {

    @Test
    fun anAccountTappedListsItsContacts() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val provider = Robolectric.buildContentProvider(DeviceContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
        runBlocking {
            ContactDeleter(context, ContactsRepository(context)).insertContacts(listOf(contact("Anna", "+15550001"), contact("Ben", "+15550003"))).collect()
        }
        // Anna's contact is the account's, Ben's the device's.
        provider.rawContacts[0].put(ContactsContract.RawContacts.ACCOUNT_NAME, "anna@example.com")
        val account = Account("anna@example.com", "com.google")
        shadowOf(AccountManager.get(context)).addAccount(account)
        ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val (controller, navController) = startPastConsent(context)
        val window = controller.get().window.decorView

        assertTrue(tapText(window, context.getString(R.string.common_manual_cleanup)))
        idle()
        assertTrue(tapText(window, context.getString(R.string.common_sync_account)))
        waitFor { tapText(window, "anna@example.com") }
        // The analyzing screen reads the contacts, then lists the account's.
        waitFor { navController.currentDestination?.id == R.id.contactListFragment && shows(laidOut(window), "Anna") }
        assertFalse(shows(window, "Ben"))
        assertTrue(shows(window, context.getString(R.string.lb_cleanup)))
        controller.pause().stop().destroy()
        idle()
    }
}
