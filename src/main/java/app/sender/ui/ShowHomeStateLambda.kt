/*
 * Builds a coroutine body whose only action is sending the HOME navigation effect through the view
 * model.
 */
package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import app.screens.NavigationEffect
import kotlinx.coroutines.CoroutineScope
internal fun showHomeStateLambda(viewModel: SenderConnectionViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.sendEffect(NavigationEffect.HOME)
}
