package com.zalrozo.beam.contactscleaner.ui.processing

import android.app.Application
import app.contacts.RemoveIncompleteAction
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFixture.Companion.contact
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Removing incomplete contacts (the contacts cleaner's "remove incomplete", contacts without a
 * number): the processing screen's view model deletes the picked contacts from the device and from
 * the cleaner's database, and its completion text counts them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoveIncompleteProcessingTest {

    @Test
    fun theProcessingScreenDeletesTheContactsWithoutANumber() {
        // The device holds Anna, Carl without a number and Ben (ids 1 to 3); the cleaner reads them in.
        val fixture = ProcessingFixture(listOf(contact("Anna", "+15550001"), contact("Carl", null), contact("Ben", "+15550003")))
        // The "no number" list holds Carl, and the user removes it.
        fixture.actions.updateSelectedAction(RemoveIncompleteAction.NoNumber)
        fixture.actions.selectedContacts = fixture.stored().filter { it.phoneNumbers.isEmpty() }

        val viewModel = fixture.process(CCFeatures.INCOMPLETE_CONTACT_SCREEN)

        assertEquals(100, viewModel.currentState.progress)
        assertEquals("Success deletion message 1", viewModel.currentState.completeDialogDescription)
        assertEquals(setOf(2L), fixture.device.deletedContactIds)
        assertEquals(listOf(1L, 3L), fixture.stored().map { it.contactId }.sorted())
        fixture.database.close()
    }
}
