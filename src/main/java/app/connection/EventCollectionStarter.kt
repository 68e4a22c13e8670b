/*
 * Collects the repository's state flow, keeps only TransferEvent items and hands each one to a
 * TransferEventCollector; start suspends for as long as that collection runs.
 */
package app.connection

import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel
import app.transfer6.TransferEvent
import kotlinx.coroutines.flow.filterIsInstance

class EventCollectionStarter(private val screenVM: SenderTransferringDataScreenViewModel) {
    suspend fun start() {
        screenVM.dataSenderRepository.getStateFlow().filterIsInstance<TransferEvent>().collect(
            TransferEventCollector(screenVM)
        )
    }
}
