/*
 * Applies one chunk of progress to the sender's transfer list. It finds the capability's entry and
 * adds the bytes to its running count. When a file with the given path exists in its Bytes
 * details, it raises that file's progress and marks it transferring. The entry is replaced by an
 * updated copy and listeners are notified.
 */
package app.transfer6

import app.format.units.Capability
import app.request.Bytes
import transfer.QueuedState
import transfer.TransferStatus

class TransferProgressUpdate(
    private val repository: DataSenderRepository,
    private val capability: Capability,
    private val bytesTransferred: Long,
    private val path: String
) {
    operator fun invoke() {
        // An unknown capability leaves the list untouched and sends no notification.
        val index = repository.transferDataList.indexOfFirst {
            it.transferredDataInfo.capability == capability
        }
        if (index != -1) {
            val transferData = repository.transferDataList[index]
            val details = transferData.transferredDataInfo

            val updatedCount = details.currentCount + bytesTransferred
            val bytesData = details.dataDetails as Bytes

            // An unmatched path still updates the entry's count but leaves every file's progress
            // as it was.
            val fileIndex = bytesData.data.indexOfFirst { it.path == path }

            val updatedBytesData = if (fileIndex >= 0) {
                val currentFile = bytesData.data[fileIndex]
                // Progress is a fraction of the file size: 512 bytes on a 2048-byte file at 0.25
                // gives 0.5. Zero bytes on a zero-size file gives NaN, which is stored as 0.
                val newProgress = (currentFile.progress +
                        (bytesTransferred.toFloat() / currentFile.size)).let { if (it.isNaN()) 0f else it }

                val updatedFiles = bytesData.data.toMutableList()
                updatedFiles[fileIndex] = currentFile.copy(
                    progress = newProgress,
                    stateType = QueuedState(TransferStatus.TRANSFERRING)
                )

                bytesData.copy(data = updatedFiles)
            } else {
                bytesData
            }

            val updatedDetails = details.copy(
                currentCount = updatedCount,
                dataDetails = updatedBytesData
            )

            repository.transferDataList[index] = transferData.copy(transferredDataInfo = updatedDetails)

            repository.notifyDataChanged()
        }
    }
}
