package app.contacts

import androidx.compose.ui.graphics.Color
import app.format.units.Capability
import app.request.TransferState

/**
 * One category's row on the clone's sending screen (TransferEventCollector builds it from the
 * sender's record of that category): its label, icon and colour, the amounts sent of the total
 * (formatted and raw), its progress in percent, the time it still needs, and its state.
 */
data class ContactItem(
    val text: Int,
    val icon: Int,
    val iconBackground: Color,
    val iconBackgroundAlpha: Float,
    val showTicker: Boolean,
    val currentSizeUi: String,
    val totalSizeUi: String,
    val totalAmount: Long,
    val skippedAmount: Long,
    val currentAmount: Long,
    val progress: Float,
    val categoryFinishTime: String,
    val originalCapability: Capability,
    val state: TransferState,
)
