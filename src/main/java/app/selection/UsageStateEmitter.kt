package app.selection

import app.datetime.ByteSizeFormatter
import app.format.bytes.SizeUnit
import app.format.units.Capability
import formatters.SizeFormatting
import timeformat.CoroutineHelper

class UsageStateEmitter(
    private val viewModel: CapabilityViewModel,
    private val category: Capability
) {
    suspend operator fun invoke() {
        // For APPS every app is also unselected before the totals are recomputed.
        viewModel.selectedKeys.remove(category.key)
        if (category == Capability.APPS) {
            viewModel.apps.replaceAll { it.copy(selected = false) }
        }
        viewModel.updateSelectedTotals()

        // Read after updateSelectedTotals, so the value reflects the deselection above.
        val usedBytes = (viewModel.selectedAppsSize / ByteSizeFormatter.toBytes(1, SizeUnit.MB)).toFloat()

        viewModel.events.emit(
            SelectionSummary(
                selectionSize = SizeFormatting.formatFileSize(viewModel.bytesFormatter, viewModel.selectedAppsSize),
                estimatedTime = CoroutineHelper.formatDuration(viewModel.sizeAndTimeFormatting, viewModel.selectedFilesSize),
                targetAvailableSpaceState = when {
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
