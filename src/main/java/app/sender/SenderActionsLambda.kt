/*
 * Gives the sender transfer screen no-argument actions chosen by index. They forward the retry or
 * reward event, start sending, dismiss dialogs and chain interstitial ads to follow-up work. Some
 * indices pass another SenderActionsLambda as the ad callback: index 6 hands over index 5, and the
 * default hands over index 8.
 */
package app.sender

import ad.AdType
import app.transferring.ReceiverRetryEvent
import app.transferring.ReceiverRewardEvent
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM
import kotlinx.coroutines.Dispatchers
import u6.ViewModelScopes
import z8.CoroutineLauncher

class SenderActionsLambda(
    private val viewModel: SenderTransferVM,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> viewModel.onEvent(ReceiverRewardEvent)
            1 -> viewModel.onEvent(ReceiverRetryEvent)
            2 -> viewModel.startSending()
            3 -> {
                // Mask 2: default start mode, explicit dispatcher.
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), Dispatchers.Main, null, { SenderWaitOne(viewModel).invoke() }, 2)
                // launch returns without waiting, so this update does not wait for the job to
                // finish (UiStateUpdater's 21, an unchanged copy).
                viewModel.updateState { copy() }
            }
            4 -> {
                // UiStateUpdater's 22: the transfer completed.
                viewModel.updateState { copy(isCompleted = true) }
                viewModel.showDialog(null)
            }
            // Used as the interstitial callback from index 6. Sending starts at once, and
            // SenderWaitTwo runs in its own coroutine.
            5 -> {
                viewModel.startSending()
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, null, { SenderWaitTwo(viewModel).invoke() }, 3)
            }
            // The dialog is dismissed as soon as handleAdAction returns.
            6 -> viewModel.handleAdAction(AdType.INTERSTITIAL, SenderActionsLambda(viewModel, 5))
                .also { viewModel.showDialog(null) }
            7 -> viewModel.showDialog(null)
            8 -> viewModel.startSending()
            else -> {
                // busy is set before the ad request. The ad's callback is index 8, which only
                // starts sending.
                viewModel.busy = true
                viewModel.handleAdAction(AdType.INTERSTITIAL, SenderActionsLambda(viewModel, 8))
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, null, { SenderWaitThree(viewModel).invoke() }, 3)
            }
        }
    }
}
