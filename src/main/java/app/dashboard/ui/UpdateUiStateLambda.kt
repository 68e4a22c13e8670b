/*
 * Copies the SelectionSummary's estimated time and size into the state, using label as space text,
 * sizeBytes as packed size colour and progress as trailing icon.
 */
package app.dashboard.ui

import androidx.compose.ui.graphics.Color
import app.selection.Shrinking as InsufficientSpace
import app.selection.SelectionState
import app.selection.SelectionSummary
import transfer2.UiState

/**
 * Reducer that updates UI state from calculation result.
 */
class UpdateUiStateLambda(
    val update: SelectionState,
    val label: String,
    val sizeBytes: Long,
    val progress: Int?,
) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState {
        // The cast throws unless update is a SelectionSummary.
        val update = update as SelectionSummary
        // Send is enabled only when target space is not Shrinking and some capability is selected.
        val hasSelectedCapabilities = update.targetAvailableSpaceState !is InsufficientSpace && state.capabilities.any { it.isSelected }
        return state.copy(
            spaceAvailableText = label,
            totalEstimationTime = update.estimatedTime,
            totalCapabilitySize = update.selectionSize,
            totalSelectedSizeColor = Color(sizeBytes.toULong()),
            isSendTransferButtonEnabled = hasSelectedCapabilities,
            spaceAvailableTextTrailingIcon = progress,
        )
    }
}
