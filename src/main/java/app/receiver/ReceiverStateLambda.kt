/*
 * Sends the reward event when the observed transfer state is completed and the retry event
 * otherwise. The state is read at call time, so each invocation reflects its latest value.
 */
package app.receiver

import androidx.compose.runtime.State
import app.transferring.ReceiverRetryEvent
import app.transferring.ReceiverRewardEvent
import app.transferring.TransferringState
import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM

class ReceiverStateLambda(
    val viewModel: ReceiverTransferVM,
    val state: State<TransferringState>,
    val variant: Int
) : () -> Unit {

    override fun invoke() {
        if (state.value.isCompleted) {
            this.viewModel.onEvent(ReceiverRewardEvent)
        } else {
            this.viewModel.onEvent(ReceiverRetryEvent)
        }
    }
}
