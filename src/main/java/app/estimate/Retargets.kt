package app.estimate

import api.ActivationService
import com.zalrozo.migration.capabilities.time.TimeEstimationResponse

/** The backend's transfer estimate (ActivationService.getTransferEstimation), as TimeEstimationFetcher calls it. */
suspend fun ActivationService.fetchEstimate(senderDevice: String, receiverDevice: String, capabilities: String): TimeEstimationResponse =
    getTransferEstimation(senderDevice, receiverDevice, capabilities)
