package app.receiver.ui

import androidx.lifecycle.viewModelScope
import app.ads.AdShowingState
import app.transfer3.NoneTransferState
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.launch

internal class ReceiverActionLambda(
    private val viewModel: ReceiverConnectionViewModel,
    private val kind: Int,
) : () -> Unit {
    /**
     * Runs the action chosen by kind. Kinds 4 and above, including any unlisted value, only call
     * retryConnection.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // startSocket runs on the IO dispatcher rather than the viewModelScope default.
                viewModel.viewModelScope.launch(viewModel.dispatcher.IO) {
                    viewModel.startSocket()
                }
            }
            1 -> {
                viewModel.viewModelScope.launch {
                    // The send request is reset to NoneTransferState first, so retryConnection
                    // runs only after that reset finishes.
                    viewModel.dataReceiverRepo.processSendRequest(NoneTransferState)
                    viewModel.retryConnection()
                }
            }
            2 -> {
                // The state is marked SHOWING before runAfterAd and HIDDEN once that call returns.
                // The socket is started inside the callback.
                viewModel.setAdShowing(AdShowingState.SHOWING)

                viewModel.runAfterAd {
                    viewModel.viewModelScope.launch(viewModel.dispatcher.IO) {
                        viewModel.startSocket()
                    }
                }
                viewModel.setAdShowing(AdShowingState.HIDDEN)
            }
            3 -> {
                viewModel.runAfterAd {
                    viewModel.viewModelScope.launch {
                        viewModel.dataReceiverRepo.processSendRequest(NoneTransferState)
                        viewModel.retryConnection()
                    }
                }
                viewModel.setAdShowing(AdShowingState.HIDDEN)
            }
            4 -> viewModel.retryConnection()
            5 -> viewModel.retryConnection()
            6 -> viewModel.retryConnection()
            else -> viewModel.retryConnection()
        }
    }
}
