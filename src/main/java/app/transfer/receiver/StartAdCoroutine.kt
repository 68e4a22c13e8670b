/*
 * Marks the screen as loading and runs ShowAdCoroutine on the view model's coroutine dispatcher.
 * Only after that returns, about a second later, does it show an interstitial ad.
 */
package app.transfer.receiver

import ad.AdType
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import kotlinx.coroutines.withContext
import common.EventLogger

/** Coroutine that stops the transfer and then shows an interstitial ad. */
class StartAdCoroutine(private val viewModel: ReceiverTransferringDataScreenViewModel) {

    suspend fun run() {
        viewModel.updateState { copy(loading = true) }
        withContext((viewModel.dispatcher as EventLogger).coroutineDispatcher) {
            ShowAdCoroutine(viewModel).run()
        }
        // Id 0xb makes the lambda launch one of two UI events, chosen by isActionPerformed.
        viewModel.runWithAd(AdType.INTERSTITIAL, ViewModelActionLambda(viewModel, 0xb))
    }
}
