package app.sender.actions

import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import app.work.constraints.ApplicationFlow
import flowoperators.FlowUtils
import kotlinx.coroutines.CoroutineScope
import app.activation.VerificationCodeFlow

/**
 * The activation code is read once, when collection starts. Every emitted value goes to
 * SenderEventCollector with kind 1.
 */
class FlowCollectCoroutine(
    private val viewModel: SenderConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FlowUtils.withDispatcher(
            ApplicationFlow(
                VerificationCodeFlow(
                    viewModel.cameraQrRepository,
                    viewModel.getCurrentState().activationCode,
                    null,
                )
            ),
            sy.y0_2.b,
        ).collect(
            SenderEventCollector(viewModel, 1)
        )
    }
}
