/*
 * Passes each sender connection UI event unchanged to the given view model's onSourceEvent and
 * returns nothing.
 */
package app.sender.actions

import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import app.pairing.SenderConnectionEvent as SenderConnectionUiEvents

// Function reference to SenderConnectionViewModel.onEvent (its onSourceEvent)
class SenderEventForwarder(
    private val viewModel: SenderConnectionViewModel
) : (SenderConnectionUiEvents) -> Unit {
    override fun invoke(event: SenderConnectionUiEvents) {
        viewModel.onSourceEvent(event)
    }
}
