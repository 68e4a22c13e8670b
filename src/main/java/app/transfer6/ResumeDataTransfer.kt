/*
 * Restarts the sender's transfer in reconnection mode. It rebuilds the current clone or share
 * transfer with the transferred details passed in and hands it to capabilitiesDataSender, with the
 * repository given for two parameters.
 */
package app.transfer6

import model.TransferDetails

class ResumeDataTransfer(private val repository: DataSenderRepository, private val transferredDataDetails: Map<Capability, TransferredDataDetails>) {

    suspend operator fun invoke() {
        repository.appLogger.writeLog("onResumeDataTransfer transferredDataList $transferredDataDetails")

        // A clone resume passes the repository's awaitingInitialData flag, while a share resume
        // always passes true.
        when (val transfer = repository.transferType) {
            is CloneTransfer -> repository.capabilitiesDataSender.startTransfer(
                CloneTransfer(
                    transfer.capabilitiesList,
                    transfer.selectedFilesExtensionsJson,
                    transferredDataDetails,
                    TransferTypeMode.RECONNECTION
                ),
                repository,
                repository,
                repository.awaitingInitialData
            )

            is ShareTransfer -> repository.capabilitiesDataSender.startTransfer(
                ShareTransfer(
                    transfer.mode,
                    transfer.mediaList,
                    transferredDataDetails,
                    TransferTypeMode.RECONNECTION
                ),
                repository,
                repository,
                true
            )
        }

        // The flag is set only after the start call, so a clone resume sees the value it had
        // before this call.
        repository.awaitingInitialData = true
    }
}
