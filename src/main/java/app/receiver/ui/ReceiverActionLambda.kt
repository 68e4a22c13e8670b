/*
 * Runs one receiver action, chosen by kind, as a no-argument callback. Kinds 0 and 2 start
 * ReceiverSyncCollector on the io dispatcher. Kinds 1 and 3 clear the send request with
 * NoneTransferState and then retry the connection. Kinds 2 and 3 pass their work to runAfterAd.
 * Every other kind only calls retryConnection.
 */
package app.receiver.ui

import androidx.lifecycle.viewModelScope
import loading.LoadingStateUpdate
import app.transfer3.NoneTransferState
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.launch

internal class ReceiverActionLambda(
    private val viewModel: ReceiverConnectionViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The collect call suspends inside the launched job, so invoke returns at once.
                viewModel.viewModelScope.launch(viewModel.dispatcher.io) {
                    ReceiverSyncCollector(viewModel).collect()
                }
            }
            1 -> {
                // This launch names no dispatcher. processSendRequest finishes before
                // retryConnection because both run one after the other in a single coroutine.
                viewModel.viewModelScope.launch {
                    viewModel.dataReceiverRepo.processSendRequest(NoneTransferState.INSTANCE)
                    ReceiverConnectionViewModel.retryConnection(viewModel)
                }
            }
            2 -> {
                // The state is marked loading before runAfterAd and not loading once that call returns.
                // The socket is started inside the callback.
                viewModel.updateState(LoadingStateUpdate(true, 1))

                viewModel.runAfterAd {
                    viewModel.viewModelScope.launch(viewModel.dispatcher.io) {
                        ReceiverSyncCollector(viewModel).collect()
                    }
                }
                viewModel.updateState(LoadingStateUpdate(false, 1))
            }
            3 -> {
                viewModel.runAfterAd {
                    viewModel.viewModelScope.launch {
                        viewModel.dataReceiverRepo.processSendRequest(NoneTransferState.INSTANCE)
                        ReceiverConnectionViewModel.retryConnection(viewModel)
                    }
                }
                // Kind 3 sets loading to false without setting it to true first.
                viewModel.updateState(LoadingStateUpdate(false, 1))
            }
            4 -> ReceiverConnectionViewModel.retryConnection(viewModel)
            5 -> ReceiverConnectionViewModel.retryConnection(viewModel)
            6 -> ReceiverConnectionViewModel.retryConnection(viewModel)
            else -> ReceiverConnectionViewModel.retryConnection(viewModel)
        }
    }
}
