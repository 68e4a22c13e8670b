/*
 * Coroutine body that flips the whole selection of vm.selectedMedias between none and all, based
 * on uiState2.isAllMediaSelected, and then recomputes selectionCount and the formatted
 * selectedSize. Each entity's isSelected flag is changed in place, and the list is cleared and
 * refilled with the same entities in the same order.
 */
package app.jalnero

import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import extensions.formatSize
import kotlinx.coroutines.CoroutineScope

class ToggleSelectionLambda(private val viewModel: JalneRoVM) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var selectedCount = 0
        val vm = viewModel
        val allSelected = vm.uiState2.isAllMediaSelected
        val items = vm.selectedMedias
        var index = 0
        // When everything is marked selected, every entity is deselected and selectedCount stays
        // 0.
        if (allSelected) {
            val newState = vm.uiState2.copy(isAllMediaSelected = false)
            vm.uiState2 = newState
            val updated = ArrayList<MediaEntity>(items.size)
            for (media in items) {
                media.isSelected = false
                updated.add(media)
            }
            items.clear()
            items.addAll(updated)
        } else {
            val newState = vm.uiState2.copy(isAllMediaSelected = true)
            vm.uiState2 = newState
            val updated = ArrayList<MediaEntity>(items.size)
            for (media in items) {
                // The first item is left unselected except for similar and related image groups.
                if (index != 0 || vm.mediaType.let {
                            it is MediaType.SimilarImages || it is MediaType.RelatedImages
                        }) {
                    // For example, five duplicate images select four and skip the first, while
                    // five similar images select all five.
                    media.isSelected = true
                    selectedCount++
                }
                updated.add(media)
                index++
            }
            items.clear()
            items.addAll(updated)
        }
        val state = vm.uiState2
        val count = selectedCount
        // The size is summed as a Long over the entities whose flag is set after the loop, then
        // formatted by vm.formatter.
        val selected = items.filter {
            it.isSelected
        }
        var totalSize = 0L
        for (media in selected) {
            totalSize += media.size
        }
        val size = vm.formatter.formatSize(totalSize)
        // The copy starts from the state read after the loop, so the isAllMediaSelected change
        // made above is kept.
        val updatedState = state.copy(
                selectionCount = count,
                selectedSize = size)
        viewModel.uiState2 = updatedState
    }

}
