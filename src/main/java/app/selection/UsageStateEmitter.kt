package app.selection

import app.format.bytes.SizeUnit
import app.format.units.Capability
import app.ui.screens.ScreenComposables
import util.CoroutineHelper

class UsageStateEmitter(
    private val viewModel: CapabilityViewModel,
    private val category: Capability
) {
    suspend operator fun invoke() {
        // For APPS every app is also unselected before the totals are recomputed.
        viewModel.selectedKeys.remove(category.key)
        if (category == Capability.APPS) {
            viewModel.apps.forEach { it.selected = false }
        }
        viewModel.updateSelectedTotals()

        // Read after updateSelectedTotals, so the value reflects the deselection above.
        val usedBytes = ScreenComposables.convertByteSize(viewModel.bytesFormatter, viewModel.selectedAppsSize, SizeUnit.MB).toFloat()

        viewModel.events.emit(
            SelectionSummary(
                formattedSize = ScreenComposables.formatFileSize(viewModel.bytesFormatter, viewModel.selectedAppsSize),
                timestampLabel = CoroutineHelper.formatLabel(viewModel.sizeAndTimeFormatting, viewModel.selectedFilesSize),
                gaugeStyle = when {
                    // Compares targetSpace with the selected-apps size converted to MB. Exactly
                    // equal values choose SyncWorker.
                    viewModel.targetSpace.toFloat() > usedBytes -> Growing(viewModel.targetSpace)
                    viewModel.targetSpace.toFloat() < usedBytes -> Shrinking(viewModel.targetSpace)
                    else -> SyncWorker()
                }
            )
        )
    }
}
