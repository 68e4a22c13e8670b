package transfer

import android.graphics.Bitmap
import app.account.ContentType
import app.format.units.Capability

/**
 * File information for display and transfer tracking.
 */
data class FileInfo(
    val id: Int = 0,
    val name: String,
    val path: String,
    val size: Long,
    val album: String = "",
    val contentType: ContentType = ContentType.FILES,
    val  transferredTime: Long = System.currentTimeMillis(),
    val capability: Capability,
    val isFileSupportedByOS : Boolean = true,
    val stateType: TransferState = QueuedState(TransferStatus.QUEUED),
    val isSelected: Boolean = false,
    val progress: Float = 0f,
    val icon: Bitmap? = null
)
