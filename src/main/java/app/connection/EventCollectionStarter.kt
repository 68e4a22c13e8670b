package app.connection

import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel

class EventCollectionStarter(private val screenVM: SenderTransferringDataScreenViewModel) {
    /**
     * Suspends for the life of the repository state flow and passes each event to
     * TransferEventCollector.
     */
    suspend fun start() {
        screenVM.dataSenderRepository.getStateFlow().collect(
            TransferEventCollector(screenVM)
        )
    }
}
