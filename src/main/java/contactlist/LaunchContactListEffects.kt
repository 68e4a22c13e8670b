/*
 * Starts two coroutines in the given scope that run at the same time. One loads contacts on the
 * view model's io dispatcher. The other counts the data source's contacts on Dispatchers.IO and
 * stores the count in totalCount.
 */
package contactlist

import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LaunchContactListEffects(
    val viewModel: ContactListViewModel
) {

    operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            withContext(viewModel.dispatcher.io) {
                viewModel.loadContacts()
            }
        }

        scope.launch {
            val dataSource = viewModel.appContactsLibrary.getContactRepository().dataSource
            val count = withContext(Dispatchers.IO) {
                dataSource.getContactsCount()
            }
            // This runs after withContext returns, back on the scope's own dispatcher.
            viewModel.totalCount.intValue = count
        }
    }
}
