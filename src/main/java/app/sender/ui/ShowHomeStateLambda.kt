package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import app.screens.NavigationEffect
import app.share.ui.i0_2

/**
 * Emits the HOME navigation effect and leaves the connection state unchanged.
 */
internal fun showHomeStateLambda(viewModel: SenderConnectionViewModel): suspend i0_2.() -> Unit = {
    viewModel.sendEffect(NavigationEffect.HOME)
}
