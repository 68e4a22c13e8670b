/*
 * Returns a suspend callback that clears the loading flag connectLambda sets.
 */
package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel

internal fun updateSenderStateLambda(viewModel: SenderConnectionViewModel): suspend () -> Unit = {
    viewModel.updateState { copy(loading = false) }
}
