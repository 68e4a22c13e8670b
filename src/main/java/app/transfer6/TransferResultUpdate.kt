/*
 * Records the outcome of one file send. A non-null message counts as success and is emitted as a
 * FileTransferred state; null counts as a failure. The capability's entry gets the message
 * appended and its failure count raised on null. The file with the given path is set to full
 * progress and marked transferred or failed, then listeners are notified.
 */
package app.transfer6

import app.format.units.Capability
import app.request.Bytes
import transfer.QueuedState
import transfer.TransferStatus

class TransferResultUpdate(
    private val message: String?,
    private val repository: DataSenderRepository,
    private val file: Capability,
    private val bytesSent: Long,
    private val name: String
) {

    suspend operator fun invoke() {
        // The state is emitted even when no entry matches the capability.
        if (message != null) {
            repository.stateFlow.emit(FileTransferred(message, bytesSent))
        }

        val index = repository.transferDataList.indexOfFirst {
            it.transferredDataInfo.capability == file
        }

        if (index != -1) {
            val transferData = repository.transferDataList[index]
            // A failure still appends an entry, as an empty string, so the list grows by one per
            // recorded result.
            val updatedList = transferData.transferredData.toMutableList().apply { add(message ?: "") }
            val failures = transferData.transferredDataInfo.failureCount + if (message == null) 1 else 0

            val details = transferData.transferredDataInfo
            val bytesData = details.dataDetails as Bytes
            val fileIndex = bytesData.data.indexOfFirst { it.path == name }

            val updatedBytesData = if (fileIndex >= 0) {
                val currentFile = bytesData.data[fileIndex]

                val updatedFiles = bytesData.data.toMutableList()
                // Progress is set to 1 even when the file failed.
                updatedFiles[fileIndex] = currentFile.copy(
                    progress = 1f,
                    stateType = QueuedState(if (message == null) TransferStatus.FAILED else TransferStatus.TRANSFERRED)
                )

                bytesData.copy(data = updatedFiles)
            } else {
                bytesData
            }

            val updatedDetails = details.copy(
                failureCount = failures,
                dataDetails = updatedBytesData
            )

            repository.transferDataList[index] = transferData.copy(
                transferredData = updatedList,
                transferredDataInfo = updatedDetails
            )

            repository.notifyDataChanged()
        }
    }
}
