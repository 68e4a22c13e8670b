package app.transfer.receiver

import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel

/** Coroutine that appends built progress items to the receiver screen. */
class AddItemsCoroutine(
        private val viewModel: ReceiverTransferringDataScreenViewModel,
        private val items: List<Any>,
) {

    fun run() {
        // Appends without clearing, so running twice adds the items twice.
        viewModel.sideEffects.addAll(items)
    }
}
