/*
 * Fills the sender view model's capability list and then hands the sender repository a new
 * CloneTransfer, in INITIAL status with an empty map, together with the APK mode.
 */
package app.connection

import app.format.units.ApkMode
import app.format.units.Capability
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import app.transfer6.CloneTransfer
import app.transfer6.TransferStatus
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel
import kotlinx.coroutines.delay

/**
 * Records the values of the given items, waits two seconds and then starts the transfer.
 */
suspend fun StartTransferAction(itemList: List<CapabilityInfo>, viewModel: SenderTransferringDataScreenViewModel, sessionName: String, itemCount: List<CapabilityInfo>, transferData: ApkMode) {
    // itemList only fills the view model's list, while itemCount is what goes into the
    // CloneTransfer below.
    viewModel.capabilityList.addAll(itemList)

    delay(2000L)
    viewModel.dataSenderRepository.startTransfer(
        CloneTransfer(itemCount, sessionName, emptyMap(), TransferStatus.INITIAL),
        transferData
    )
}
