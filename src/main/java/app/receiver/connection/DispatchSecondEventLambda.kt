/*
 * When invoked, asks the view model to launch an action that yields
 * NavigationEffectFactory.VARIANT_26, cast to UiEvent.
 */
package app.receiver.connection

import app.navigation.UiEvent
import app.screens.NavigationEffectFactory
import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope

class DispatchSecondEventLambda(
    private val viewModel: ReceiverConnectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.launchAction { NavigationEffectFactory.VARIANT_26() as UiEvent }
    }
}
