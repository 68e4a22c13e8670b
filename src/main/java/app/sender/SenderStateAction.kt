/*
 * Turns the screen's transfer state into an event: a completed transfer sends the reward event,
 * otherwise the retry event. Both index branches do the same thing and read the state when
 * invoked.
 */
package app.sender

import app.transferring.ReceiverRetryEvent
import app.transferring.ReceiverRewardEvent
import app.transferring.TransferringState
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM
import androidx.compose.runtime.MutableState as MutableState2

class SenderStateAction(
    private val viewModel: SenderTransferVM,
    private val state: MutableState2<TransferringState>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> if (state.value.isCompleted) viewModel.onEvent(ReceiverRewardEvent) else viewModel.onEvent(ReceiverRetryEvent)
            else -> if (state.value.isCompleted) viewModel.onEvent(ReceiverRewardEvent) else viewModel.onEvent(ReceiverRetryEvent)
        }
    }
}
