package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import app.feedback.ConnectionStep

/**
 * Moves to the SENDER_STATE step. Unlike the other lambdas, it takes no receiver.
 */
internal fun updateSenderStateLambda(viewModel: SenderConnectionViewModel): suspend () -> Unit = {
    viewModel.updateState(ConnectionStep.SENDER_STATE)
}
