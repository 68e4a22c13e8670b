package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import app.account.LocalTransfer
import app.account.RequestType
import app.share.ui.i0_2
import app.feedback.ConnectionStep
import app.transfer6.DataSenderRepository

/**
 * The state moves to CONNECTING before a local session is set up with the given ip.
 */
internal fun connectLambda(viewModel: SenderConnectionViewModel, ip: String): suspend i0_2.() -> Unit = {
    viewModel.updateState(ConnectionStep.CONNECTING)
    val transfer = LocalTransfer(RequestType.LOCAL)
    (viewModel.repository as DataSenderRepository).setupSession(ip, 1, transfer)
}
