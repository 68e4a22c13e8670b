/*
 * Sends the receiver's reply packets in a fixed order: accept with capabilities, the time estimate
 * if there is one, then idle, before moving the UI on.
 */
package app.receiver.ui

import app.transfer3.IdleTransferState
import app.transfer3.SendAcceptPacket
import app.transfer3.SendEstimationTimeResponse
import app.transfer6.DeviceInfoStorage
import app.navigation.UiEvent
import app.sender.actions.SenderActionFactory
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel

internal class ReceiverSyncCollector(
    private val model: ReceiverConnectionViewModel,
) {
    suspend fun collect() {
        val dataReceiverRepo = model.dataReceiverRepo
        // packetDataHolder must be a DeviceInfoStorage or the cast throws; its installed apps
        // decide the capabilities.
        val records = (model.packetDataHolder as DeviceInfoStorage).loadInstalledApps()
        val capabilities = model.capabilityInteractor.resolveCapabilities(records)
        dataReceiverRepo.processSendRequest(SendAcceptPacket(capabilities.toSet()))
        // Skipped when no estimate exists; otherwise it is saved locally before it is sent.
        model.timeEstimation?.let { estimation ->
            (model.packetDataHolder as DeviceInfoStorage).saveTimeEstimations(estimation.detail)
            model.dataReceiverRepo.processSendRequest(SendEstimationTimeResponse(estimation))
        }
        // Idle is sent last, after the accept packet and any estimate.
        model.dataReceiverRepo.processSendRequest(IdleTransferState.INSTANCE)
        // Then on to the receiving screen.
        model.launchAction { SenderActionFactory.ACTION_14() as UiEvent }
    }
}
