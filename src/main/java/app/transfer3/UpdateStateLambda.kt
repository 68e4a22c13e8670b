/*
 * Maps a FileInfo to a copy set to transferring for the given file and capability, with the given
 * resume start and progress reset to zero.
 */
package app.transfer3

import transfer.ActiveState
import transfer.FileInfo
import transfer.TransferStatus

class UpdateStateLambda(
    private val owner: DataReceiverRepo,
    private val capability: String,
    private val capabilityIndex: Int,
    private val fileName: String,
    private val resumeStart: Long) : (FileInfo) -> FileInfo {
    override fun invoke(it: FileInfo): FileInfo {
        // Each call overwrites the owner's stored index for this capability.
        this.owner.indexByCapability.put(this.capability, this.capabilityIndex)
        return it.copy(
            fileName = fileName,
            capability = capability,
            resumeStart = resumeStart,
            state = ActiveState(TransferStatus.TRANSFERRING),
            progress = 0.0f
        )
    }
}
