package app.sender

import ad.AdType
import app.receiver.waiting.UiStateUpdater
import app.transferring.ReceiverRetryEvent
import app.transferring.ReceiverRewardEvent
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM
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
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), viewModel.dispatcher.main, null, SenderStartJob(viewModel, null), 2)
                // launch returns without waiting, so this update does not wait for the job to
                // finish.
                viewModel.updateState(UiStateUpdater.updater21)
            }
            4 -> {
                viewModel.updateState(UiStateUpdater.updater22)
                viewModel.showDialog(null)
            }
            // Used as the interstitial callback for index 6: restarts sending, then launches the
            // retry job.
            5 -> {
                viewModel.startSending()
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, null, SenderRetryJob(viewModel, null), 3)
            }
            // The dialog is dismissed once handleAdAction returns.
            6 -> viewModel.handleAdAction(AdType.INTERSTITIAL, SenderActionsLambda(viewModel, 5))
                .also { viewModel.showDialog(null) }
            7 -> viewModel.showDialog(null)
            8 -> viewModel.startSending()
            else -> {
                // busy is set before the ad action and the stop job start; the ad callback, index
                // 8, restarts sending.
                viewModel.busy = true
                viewModel.handleAdAction(AdType.INTERSTITIAL, SenderActionsLambda(viewModel, 8))
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, null, SenderStopJob(viewModel, null), 3)
            }
        }
    }
}
