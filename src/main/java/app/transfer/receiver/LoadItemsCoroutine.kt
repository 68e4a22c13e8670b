/*
 * Maps the items of a TransferStarted result to progress items. It then switches to the view
 * model's IO dispatcher and appends them to sideEffects through AddItemsCoroutine. Unlike
 * UpdateSummaryCoroutine, it adds to the existing list without clearing it, and any other result
 * type makes the cast throw.
 */
package app.transfer.receiver

import app.transfer3.ServiceResult
import app.transfer3.TransferStarted
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import kotlinx.coroutines.withContext
import scopes.EventLogger

/** Coroutine that builds progress items and appends them on the view model's dispatcher. */
class LoadItemsCoroutine(
        private val source: ServiceResult,
        private val viewModel: ReceiverTransferringDataScreenViewModel,
) {

    suspend fun run() {
        val data = (source as TransferStarted).items
        val items = data.map { ReceiverTransferringDataScreenViewModel.buildProgressItem(viewModel, it) }
        withContext((viewModel.dispatcher as EventLogger).ioDispatcher) {
            AddItemsCoroutine(viewModel, items).run()
        }
    }
}
