package app.receiver.ui

import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope

internal class FirstEventSender(
    private val viewModel: ReceiverConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The connection is waited for again: the dialog closes and the pairing QR code is drawn anew.
     */
    override suspend operator fun invoke(receiverMode: CoroutineScope) {
        viewModel.updateState { copy(dialogConfiguration = null) }
        ReceiverConnectionViewModel.loadQrCode(viewModel)
    }
}
