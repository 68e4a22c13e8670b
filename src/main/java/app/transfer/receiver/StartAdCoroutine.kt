package app.transfer.receiver

import ad.AdType
import app.optimize.ScreenStateReducer
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import kotlinx.coroutines.withContext
import scopes.EventLogger

/** Coroutine that stops the transfer and then shows an interstitial ad. */
class StartAdCoroutine(private val viewModel: ReceiverTransferringDataScreenViewModel) {

    suspend fun run() {
        viewModel.updateState(ScreenStateReducer.startReducer)
        // Suspends until ShowAdCoroutine returns, so the transfer has stopped before the ad is
        // requested.
        withContext((viewModel.dispatcher as EventLogger).defaultDispatcher) {
            ShowAdCoroutine(viewModel).run()
        }
        viewModel.showAdThenRun(AdType.INTERSTITIAL, ViewModelActionLambda(viewModel, 0xb))
    }
}
