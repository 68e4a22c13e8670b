/*
 * Counts contacts with a ContactCounter built on the view model's contacts library, runs the count
 * on the IO dispatcher, and then writes the result into contactsCount in the UI state.
 */
package app.backuprestore

import app.contacts2.ContactCounter
import com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu.BackupAndRestoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
internal class BackupCountLambda(private val viewModel: BackupAndRestoreViewModel) {
    suspend operator fun invoke() {
        val contactCounter =
            ContactCounter(viewModel.appContactsLibrary)

        val contactsCount = withContext(Dispatchers.IO) {
            contactCounter()
        }

        viewModel.updateState {
            copy(
                contactsCount = contactsCount
            )
        }
    }
}
