/*
 * Collects the view model's UI event flow and forwards each event to a ReceiverStateCollector,
 * which turns navigation and close events into navigator calls.
 */
package app.receiver.waiting

import app.navigation.UiEvent
import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM
import flowutil.FlowUtils
import navigator.Navigator

class PendingSenderCollector(
    private val viewModel: WaitingForSenderVM,
    private val navigator: Navigator
) {
    
    suspend fun collectPending() {
        // A new ReceiverStateCollector is built for each event, but it holds only the navigator,
        // so no state carries over between events.
        val stateCollector: suspend (UiEvent) -> Unit = { event ->
            ReceiverStateCollector(navigator).emit(event)
        }
        
        FlowUtils.collectFlow(
            viewModel.events,
            stateCollector
        )
    }
}
