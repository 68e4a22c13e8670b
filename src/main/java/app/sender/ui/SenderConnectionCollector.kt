/*
 * Starts a verification-code flow for the activation code held in the sender's current UI state
 * and collects its results into a SenderConnectionEventCollector bound to the same view model.
 */
package app.sender.ui

import app.activation.VerificationCodeFlow
import app.taskqueue.FlowUtils
import app.work.constraints.ApplicationFlow
import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import app.pairing.SenderConnectionUiState
import kotlinx.coroutines.Dispatchers
class SenderConnectionCollector(private val viewModel: SenderConnectionViewModel) {
    suspend fun run() {
        val repository = viewModel.cameraQrRepository
        // The cast throws ClassCastException if the current UI state is not a
        // SenderConnectionUiState.
        val activationCode = (viewModel.currentUiState() as SenderConnectionUiState).activationCode
        val flow = FlowUtils.flowOn(
            ApplicationFlow(VerificationCodeFlow(repository, activationCode, null)),
            Dispatchers.IO
        )
        flow.collect(SenderConnectionEventCollector(viewModel, 1))
    }
}
