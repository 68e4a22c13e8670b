/*
 * Fetches contacts, then, only when a refresh has been flagged, clears the flag and streams
 * contacts from the repository on the IO dispatcher into a collector.
 */
package app.contacts3

import app.contacts2.ContactDeleter
import app.contacts2.LoadContactsFlow
import app.flow.TransformedFlow
import app.share.ui.Dispatchers2
import app.utils.FlowUtils
import app.work.constraints.ApplicationFlow
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel

class ScanContactsCoroutine(private val viewModel: ContactsFetcherViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.fetchContacts()
        // Clearing the flag before loading means a later run skips the reload unless something
        // sets the flag again.
        if (!viewModel.needsRefresh) return
        viewModel.needsRefresh = false
        val repo = viewModel.appContactsLibrary.getContactRepository().contactSource as ContactDeleter
        val flow = LoadContactsFlow(repo)
        val dispatched = FlowUtils.flowOn(ApplicationFlow(flow), Dispatchers2.IO)
        val transformed = TransformedFlow(LoadContactsCoroutine(viewModel), dispatched)
        transformed.collect(ContactsCollector(viewModel, 6))
    }
}
