/*
 * Handles a delete click on the contact list according to the repository's current state. Each
 * cleanup state logs its own analytics event and then sends a navigation action to the processing
 * screen, carrying the matching feature constant. ResetState instead reloads contacts, with no
 * event and no navigation.
 */
package contactlist

import app.contacts.DuplicateContactState
import app.contacts.IncompleteContactState
import app.contacts.ManualContactState
import app.contacts.MergeContactState
import app.contacts.RawContactsAction
import app.contacts.ResetState
import app.contacts.ContactsActionRepositoryImpl
import app.ui.shared.ScreenComposables
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import com.zalrozo.beam.contactscleaner.util.CCFeatures

class DeleteClickHandler(private val viewModel: ContactListViewModel) {


    suspend operator fun invoke() {
        // Each branch tracks its event before sending, so the event is logged even while send
        // waits for the channel to accept the action.
        when ((viewModel.contactsActionRepository as ContactsActionRepositoryImpl).state) {
            is MergeContactState -> {
                ScreenComposables.trackEvent(viewModel.eventLogger, "merge_contacts_merge_clicked")
                // For example, a merge click pairs the merge_contacts_merge_clicked event with
                // MERGE_CONTACT_SCREEN; the other branches follow the same pattern with their own
                // names.
                viewModel.refreshChannel.send(ActionContactListToProcessingFragment(CCFeatures.MERGE_CONTACT_SCREEN))
            }

            is IncompleteContactState -> {
                ScreenComposables.trackEvent(viewModel.eventLogger, "remove_incomplete_delete_clicked")
                viewModel.refreshChannel.send(ActionContactListToProcessingFragment(CCFeatures.INCOMPLETE_CONTACT_SCREEN))
            }

            is ManualContactState -> {
                ScreenComposables.trackEvent(viewModel.eventLogger, "manual_cleanup_delete_clicked")
                viewModel.refreshChannel.send(ActionContactListToProcessingFragment(CCFeatures.MANUAL_CONTACT_SCREEN))
            }

            is DuplicateContactState -> {
                ScreenComposables.trackEvent(viewModel.eventLogger, "remove_full_duplicates_delete_clicked")
                viewModel.refreshChannel.send(ActionContactListToProcessingFragment(CCFeatures.DUPLICATE_CONTACT_SCREEN))
            }

            is RawContactsAction -> {
                ScreenComposables.trackEvent(viewModel.eventLogger, "raw_contacts_delete_clicked")
                viewModel.refreshChannel.send(ActionContactListToProcessingFragment(CCFeatures.RAW_CONTACTS_SCREEN))
            }

            is ResetState -> viewModel.loadContacts()
        }
    }
}
