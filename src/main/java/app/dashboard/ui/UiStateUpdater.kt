package app.dashboard.ui

import app.listing.ContactItem
import app.selection.CompletedState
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
        val data = source.selectionData
        val cap = data.targetAvailableSpaceState
        return it.copy(
            capabilities = items,
            spaceAvailableText = query,
            totalEstimationTime = data.totalEstimatedTime,
            totalCapabilitySize = data.totalCapabilitySize,
            totalSelectedSize = timestamp,
            isSendTransferButtonEnabled = if (cap is Shrinking) {
                false
            } else {
                // This checks the incoming state's capabilities, before the copy replaces them
                // with items.
                it.capabilities.any { item -> item.selected }
            },
            spaceAvailableTextTrailingIcon = count,
        )
    }
}
