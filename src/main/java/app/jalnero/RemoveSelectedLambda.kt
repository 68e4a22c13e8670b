/*
 * Coroutine body that removes vm.visibleItems from the current group's mediaItems and then
 * rewrites the group list. A group left with at most one item is dropped and the group screen
 * closes. Otherwise the group at selectedGroupIndex is replaced with a new model holding the
 * remaining items. Finally the deleting and selection state is reset and visibleItems is emptied.
 */
package app.jalnero

import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import kotlinx.coroutines.CoroutineScope
import media.model.MediaWithTitleModel
import navigation.NavActions

class RemoveSelectedLambda(private val viewModel: JalneRoVM) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val items = vm.mediaItems
        items.removeAll(vm.visibleItems)
        val groups = vm.jalneRo
        // A group needs at least two items to stay; for example, 3 items with 2 removed leaves 1,
        // so the group is removed.
        if (items.isEmpty() || items.size == 1) {
            groups.removeAt(vm.selectedGroupIndex)
            vm.navigate(NavActions.closeGroup)
        } else {
            val index = vm.selectedGroupIndex
            val group = groups[index]
            val title = group.title
            val remaining = items.toMutableList()
            val updatedGroup = MediaWithTitleModel(title, remaining, false)
            groups[index] = updatedGroup
        }
        val newState = vm.getUiState2().copy(
                isDeleting = false,
                isSelectionModeEnabled = false,
                selectionCount = 0)
        vm.setUiState(newState)
        vm.visibleItems = listOf()
    }

}
