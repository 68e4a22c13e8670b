package app.receiver.ui

import androidx.compose.ui.platform.r1_2
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope

internal class FirstEventSender(
    private val viewModel: ReceiverConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Dispatches action r1_2.F through the view model and does nothing else.
     */
    override suspend operator fun invoke(receiverMode: CoroutineScope) {
        viewModel.launchAction(r1_2.F)
    }
}
