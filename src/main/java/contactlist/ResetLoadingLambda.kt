/*
 * Clears isLoading; LoadContactsLambda calls it on the main dispatcher when finished.
 */
package contactlist

import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel

suspend fun ContactListViewModel.ResetLoadingLambda() {
    isLoading = false
}
