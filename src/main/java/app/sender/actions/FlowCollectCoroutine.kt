/*
 * Collects the activation-code verification flow. The flow is built from the view model's
 * connectionActivationCode and the code held in its current state, wrapped in ApplicationFlow and
 * passed with Dispatchers.IO to FlowUtils.withDispatcher; SenderFlowCollector with kind 1 receives
 * what it emits.
 */
package app.sender.actions

import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import app.work.constraints.ApplicationFlow
import flowoperators.FlowUtils
import kotlinx.coroutines.CoroutineScope
import app.activation.VerificationCodeFlow
import kotlinx.coroutines.Dispatchers

class FlowCollectCoroutine(
    private val viewModel: SenderConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FlowUtils.withDispatcher(
            ApplicationFlow(
                VerificationCodeFlow(
                    viewModel.connectionActivationCode,
                    viewModel.currentState.activationCode,
                )
            ),
            Dispatchers.IO,
        ).collect(
            SenderFlowCollector(viewModel, 1)
        )
    }
}
