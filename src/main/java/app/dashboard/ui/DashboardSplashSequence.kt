/*
 * Coroutine body for the dashboard's start sequence. It sends a SENDER_DASHBOARD transfer request,
 * using the model's localTransferMode mapped to a transfer strategy. It then waits 200 ms,
 * restarts the transfer and signals DASHBOARD_READY.
 */
package app.dashboard.ui

import app.sender.SenderEvent
import app.share.ui.DelayHelper
import app.transfer.mode.TransferModeMapper
import app.transfer6.DataSenderRepository
import app.transfer6.TransferRequestType
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel

class DashboardSplashSequence(
    private val model: SenderDashboardViewModel,
) : suspend (Any?) -> Unit {

    companion object {
        private const val SPLASH_ACTION_DELAY_MS = 200L
    }

    override suspend fun invoke(scope: Any?) {
        (model.dataSenderRepo as DataSenderRepository).sendTransferRequest(
            TransferRequestType.SENDER_DASHBOARD,
            TransferModeMapper.toTransferStrategy(model.localTransferMode)
        )

        // The steps run in order inside one coroutine, so DASHBOARD_READY is sent only after both
        // the request and the restart have been issued.
        DelayHelper.delay(SPLASH_ACTION_DELAY_MS)

        (model.dataSenderRepo as DataSenderRepository).restartTransfer()

        model.sendEvent(SenderEvent.DASHBOARD_READY)
    }
}
