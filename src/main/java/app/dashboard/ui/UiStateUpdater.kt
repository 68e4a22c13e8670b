/*
 * Reducer that copies a UiState with values from a completed selection. It sets the new capability
 * items, the space text, and totals from capabilitySelectionData. It also sets a color built from
 * timestamp and the trailing icon count.
 */
package app.dashboard.ui

import androidx.compose.ui.graphics.Color
import app.selection.Completed as CompletedState
import transfer2.Capability as ContactItem
import app.selection.Shrinking
import transfer2.UiState

class UiStateUpdater(
    private val source: CompletedState,
    private val items: List<ContactItem>,
    private val query: String,
    private val timestamp: Long,
    private val count: Int?,
) : (UiState) -> UiState {
    override fun invoke(it: UiState): UiState {
        val data = source.capabilitySelectionData
        val cap = data.targetAvailableSpaceState
        // Color(timestamp.toULong()) reads the Long's bits as a packed Compose color value.
        return it.copy(
            capabilities = items,
            spaceAvailableText = query,
            totalEstimationTime = data.totalEstimatedTime,
            totalCapabilitySize = data.totalCapabilitySize,
            totalSelectedSizeColor = Color(timestamp.toULong()),
            isSendTransferButtonEnabled = if (cap is Shrinking) {
                // A Shrinking available-space state disables the send button whatever is selected.
                // Otherwise the button is enabled only if at least one item is selected, so an
                // empty list gives false.
                false
            } else {
                // This checks the new items, which the copy puts in place of the state's
                // capabilities.
                items.any { item -> item.isSelected }
            },
            spaceAvailableTextTrailingIcon = count,
        )
    }
}
