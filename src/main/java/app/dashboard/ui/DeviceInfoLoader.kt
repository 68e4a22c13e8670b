/*
 * Requests time estimations only when none are stored. It reads the stored device information's
 * software version and builds a TimeEstimationData request with all capabilities. The resulting
 * flow is collected into a RemoteFileDownloader of kind 0.
 */
package app.dashboard.ui

import app.capability.Capabilities
import app.estimate.TimeEstimationData
import app.transfer6.DeviceInfoStorage
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel

class DeviceInfoLoader(
    private val model: SenderDashboardViewModel,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val storage = model.packetDataHolder as DeviceInfoStorage
        val hasEstimations = storage.loadTimeEstimations().isNotEmpty()
        // A non-empty stored list returns early, so no network request is made.
        if (hasEstimations) return
        // requireNotNull throws IllegalArgumentException if no device information is stored, so
        // that information must be saved before this runs.
        val senderVersion = requireNotNull(storage.loadDeviceInformation()).software.version
        val request = TimeEstimationData(senderDevice = senderVersion, capabilities = Capabilities.allCapabilities())
        val estimations = model.timeEstimationRepo.estimateTime(request)
        estimations.collect(
            RemoteFileDownloader(
                model,
                0
            )
        )
    }
}
