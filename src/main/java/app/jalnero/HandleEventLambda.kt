/*
 * Coroutine body that applies one MediaGroupsEvent to the JalneRoVM view model. Depending on the
 * event, it replaces uiState2 with an edited copy, updates the selection, navigates, or launches
 * further work on the view model scope. The delete and easy-selection dialogs record which dialog
 * is open in vm.sortMode before navigating, and a later DialogResult is interpreted by reading
 * that field back. The confirmed delete path stores the selected entities in vm.visibleItems,
 * which the launched coroutine bodies read afterwards.
 */
package app.jalnero

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.CheckEasySelection
import model.DialogResult
import app.media.ui.DialogType
import model.IgnoredEvent
import model.ItemLongPressed
import model.ItemToggled
import model.MediaGroupsEvent
import model.MediaToggled
import model.MenuOptionClicked
import model.NoActionEvent
import app.media.ui.ShowImageDetails
import model.SimpleEvent
import app.media.ui.ViewItem
import navigation.NavActions
import navresult.ValueWrapper

class HandleEventLambda(private val event: MediaGroupsEvent,
                        private val viewModel: JalneRoVM) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val currentEvent = event
        val vm = viewModel
        when (currentEvent) {
            is ItemLongPressed -> {
                val state = vm.uiState2
                // A long press only updates the selection while selection mode is off; otherwise
                // it changes nothing.
                if (!state.isSelectionModeEnabled) {
                    vm.updateSelection(currentEvent.index, currentEvent.selected)
                }
            }
            is ItemToggled -> {
                vm.updateSelection(currentEvent.index, currentEvent.selected)
            }
            SimpleEvent.ToggleGridSize -> {
                val state = vm.uiState2
                // Only a grid size of exactly 2 becomes 3; any other value, including 3, becomes
                // 2.
                val newState = state.copy(
                    gridSize = if (state.gridSize == 2) 3 else 2)
                vm.uiState2 = newState
            }
            SimpleEvent.ToggleSelectAll -> {
                // This runs on the IO dispatcher, and ToggleSelectionLambda chooses between
                // clearing and selecting everything from isAllMediaSelected.
                vm.viewModelScope.launch(vm.dispatcher.io, block = ToggleSelectionLambda(vm))
            }
            is MediaToggled -> {
                val media = currentEvent.media
                val selected = currentEvent.selected
                // The media is located by id in selectedMedias; when no id matches, indexOfFirst
                // yields -1 and that index is passed to updateSelection as is.
                val index = vm.selectedMedias.indexOfFirst {
                    it.id == media.id
                }
                vm.updateSelection(index, selected)
            }
            SimpleEvent.DeleteClicked -> {
                val state = vm.uiState2
                // The dialog only opens when at least one item is selected and no deletion is
                // running.
                if (state.selectionCount > 0 && !state.isDeleting) {
                    // The DialogResult branch reads sortMode back to know that the answer came
                    // from the delete dialog.
                    vm.sortMode = DialogType.DELETE_DIALOG
                    vm.navigate(ShowDialogAction(vm, 3))
                }
            }
            SimpleEvent.BackPressed -> {
                val state = vm.uiState2
                if (state.isMenuOpen) {
                    val newState = state.copy(isMenuOpen = false)
                    vm.uiState2 = newState
                } else if (state.isSelectionModeEnabled) {
                    // Marking everything as selected makes the toggle below clear the whole selection.
                    val newState = state.copy(
                        isSelectionModeEnabled = false,
                        isAllMediaSelected = true)
                    vm.uiState2 = newState
                    // In its clearing branch, ToggleSelectionLambda also sets isAllMediaSelected
                    // back to false, leaves selectionCount at 0 and sets selectedSize to the
                    // formatted size of 0.
                    vm.viewModelScope.launch(vm.dispatcher.io, block = ToggleSelectionLambda(vm))
                } else {
                    // Back leaves the screen only when no menu is open and selection mode is off.
                    vm.navigate(NavActions.back)
                }
            }
            SimpleEvent.ConfirmDelete -> {
                // DeleteItemsLambda receives whatever vm.visibleItems holds at this moment; the
                // confirmed delete dialog sets it to the selected entities.
                val list = vm.visibleItems
                vm.viewModelScope.launch(vm.dispatcher.io, block = DeleteItemsLambda(vm, list))
            }
            is ViewItem -> {
                vm.selectedMedia = currentEvent.mediaEntityModel
                vm.navigate(NavActions.openViewer)
            }
            is MenuOptionClicked -> {
                // The menu is closed in state before navigating to the option screen.
                val newState = vm.uiState2.copy(isMenuOpen = false)
                vm.uiState2 = newState
                vm.navigate(NavActions.openMenuOption)
            }
            is ShowImageDetails -> {
                vm.navigate(EventNavigationAction(currentEvent, 0))
            }
            is DialogResult -> {
                // The result is interpreted according to the dialog that sortMode says was shown;
                // any other dialog type leaves it unhandled.
                when (vm.sortMode) {
                    DialogType.DELETE_DIALOG -> {
                        val result = currentEvent.result
                        // Only a ValueWrapper holding true counts as confirmation; the cast
                        // requires its value to be a Boolean.
                        if (result is ValueWrapper && result.value as Boolean) {
                            vm.deleteDialogChecked = currentEvent.checked
                            // The selected entities become visibleItems, which feed both the
                            // logged count and AddChunkedItemsLambda.
                            val list = vm.selectedMedias.filter {
                                it.isSelected
                            }
                            vm.visibleItems = list
                            // Only the four listed media types log an event; any other type yields
                            // null and logs nothing. For example, three selected similar images
                            // log similar_images_delete_clicked with deletion_count 3.
                            val eventName = when (vm.mediaType) {
                                is MediaType.SimilarImages -> "similar_images_delete_clicked"
                                is MediaType.DuplicateImages -> "duplicate_images_delete_clicked"
                                is MediaType.DuplicateVideos -> "duplicate_videos_delete_clicked"
                                is MediaType.RelatedImages -> "related_images_delete_clicked"
                                else -> null
                            }
                            eventName?.let {
                                val map = mapOf("deletion_count" to list.size)
                                vm.eventLogger.logEvent(it, map)
                            }
                            val visibleItems = vm.visibleItems
                            vm.viewModelScope.launch(block = AddChunkedItemsLambda(vm, visibleItems))
                        }
                    }
                    DialogType.ANALYZING_IN_PROGRESS_DIALOG -> {
                        // Any result from the analyzing dialog leaves the analyzing flow.
                        vm.navigate(NavActions.leaveAnalyzing)
                    }
                    DialogType.EASY_SELECTION_DIALOG -> {
                        val shown = false
                        // Any answer to the easy-selection dialog stores false under the same key
                        // that CheckEasySelection reads.
                        vm.storage.save(shown, "easy_selection_dialog")
                    }
                    else -> {}
                }
            }
            is CheckEasySelection -> {
                // A missing flag defaults to true, so the dialog shows on the first check. Saving
                // false right away keeps it from showing again.
                val showDialog = vm.storage.load(Boolean::class.java,
                        "easy_selection_dialog") ?: true
                if (showDialog) {
                    val shown = false
                    vm.storage.save(shown, "easy_selection_dialog")
                    // sortMode is set before navigating, so the later DialogResult is handled as
                    // the easy-selection dialog.
                    vm.sortMode = DialogType.EASY_SELECTION_DIALOG
                    vm.navigate(ShowDialogAction(vm, 4))
                }
            }
            is IgnoredEvent -> {
            }
            is NoActionEvent -> {
            }
        }
    }

}
