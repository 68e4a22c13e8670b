package app.receiver.ui

import androidx.compose.ui.platform.r1_2
import app.transfer3.IdleTransferState
import app.transfer3.SendAcceptPacket
import app.transfer3.SendEstimationTimeResponse
import app.transfer6.DeviceInfoStorage
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel

internal class ReceiverSyncCollector(
    private val model: ReceiverConnectionViewModel,
) {
    suspend fun collect() {
        val dataReceiverRepo = model.dataReceiverRepo
        // packetDataHolder must be a DeviceInfoStorage, or this cast throws.
        val records = (model.packetDataHolder as DeviceInfoStorage).loadInstalledApps()
        val capabilities = model.capabilityInteractor.resolveCapabilities(records)
        // The accept packet goes first; toSet() drops duplicate capabilities.
        dataReceiverRepo.send(SendAcceptPacket(capabilities.toSet()))
        // Estimation is saved and sent only when present; the idle state and effect follow either
        // way.
        model.timeEstimation?.let { estimation ->
            (model.packetDataHolder as DeviceInfoStorage).saveTimeEstimations(estimation.detail)
            model.dataReceiverRepo.send(SendEstimationTimeResponse(estimation))
        }
        model.dataReceiverRepo.send(IdleTransferState)
        model.sendEffect(r1_2.E)
    }
}
