package com.zalrozo.beam.contactscleaner.ui.processing

import android.app.Application
import app.contacts.DuplicateContactState
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFixture.Companion.contact
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Removing full duplicates (the contacts cleaner's "remove duplicates"): the processing screen's
 * view model deletes the picked copies from the device and from the cleaner's database, its
 * progress ends at 100 percent and its completion text counts the deleted contacts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoveDuplicatesProcessingTest {

    @Test
    fun theProcessingScreenDeletesThePickedDuplicates() {
        // The device holds Anna twice and Ben (ids 1 to 3); the cleaner reads them into its database.
        val fixture = ProcessingFixture(listOf(contact("Anna", "+15550001"), contact("Anna", "+15550001"), contact("Ben", "+15550003")))
        // The duplicates screen picked the second Anna for deletion.
        fixture.actions.updateSelectedAction(DuplicateContactState)
        fixture.actions.selectedContacts = fixture.stored().filter { it.contactId == 2L }

        val viewModel = fixture.process(CCFeatures.DUPLICATE_CONTACT_SCREEN)

        assertEquals(100, viewModel.currentState.progress)
        assertEquals("Success deletion message 1", viewModel.currentState.completeDialogDescription)
        assertEquals(setOf(2L), fixture.device.deletedContactIds)
        assertEquals(listOf(1L, 3L), fixture.stored().map { it.contactId }.sorted())
        fixture.database.close()
    }
}
