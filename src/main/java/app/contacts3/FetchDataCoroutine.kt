/*
 * Counts contacts on the IO dispatcher and publishes the result to the view model's count state.
 */
package app.contacts3

import app.contacts2.ContactCounter
import app.contacts2.ContactDeleter
import app.coroutines.CoroutineLauncher
import app.share.ui.Dispatchers2
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel

class FetchDataCoroutine(private val viewModel: ContactsFetcherViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        val stateFlow = viewModel.contactCountState
        // The cast throws ClassCastException if the repository's source is not a ContactDeleter.
        val deleter = viewModel.appContactsLibrary.getContactRepository().contactSource as ContactDeleter
        val count = CoroutineLauncher.withContext(Dispatchers2.IO, ContactCounter(deleter))
        // The count is written only after the IO work returns.
        stateFlow.value = count
    }
}
