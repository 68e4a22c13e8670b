package progress

import app.format.units.Capability
import app.request.TransferState

/**
 * One category's row on the clone's receiving screen (ReceiverTransferringDataScreenViewModel
 * builds it): its icon and title, the amounts received of the total (as labels and raw), the
 * percentage, the time left and the category's state.
 */
data class ProgressItem(
    val iconRes: Int,
    val titleRes: Int,
    val id: Int,
    val weight: Float,
    val selected: Boolean,
    val totalLabel: String,
    val transferredLabel: String,
    val total: Long,
    val skipped: Long,
    val transferred: Long,
    val progress: Float,
    val remaining: String,
    val capability: Capability,
    val status: TransferState,
)
