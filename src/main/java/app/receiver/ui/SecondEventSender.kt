package app.receiver.ui

import app.navigation.UiEvent
import app.screens.NavigationEffectFactory
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope

internal class SecondEventSender(
    private val viewModel: ReceiverConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sends the view model's close (NavigationEffectFactory.VARIANT_26, as the share receiver's
     * DispatchSecondEventLambda does) and does nothing else.
     */
    override suspend operator fun invoke(receiverMode: CoroutineScope) {
        viewModel.launchAction { NavigationEffectFactory.VARIANT_26() as UiEvent }
    }
}
