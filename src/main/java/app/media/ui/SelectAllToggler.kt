/*
 * Toggles selection of every media item. When all items are already selected, it clears each
 * item's flag. Otherwise it sets each flag and counts the items, then writes the count and total
 * size into the state.
 */
package app.media.ui

import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

fun selectAllToggler(viewModel: MediaListVM): suspend CoroutineScope.() -> Unit = {
        val selectedCountRef = Ref.IntRef()
        val isAllMediaSelected = viewModel.currentState.isAllMediaSelected
        val mediaItemsRef = viewModel.mediaItems
        val mediaItems = viewModel.mediaItems
        if (isAllMediaSelected) {
            viewModel.updateState(RESET_MEDIA_STATE)
            // Both references point to the same list, and map builds a new list first, so clearing
            // the original before addAll does not lose any items.
            mediaItemsRef.map { item ->
                if (item is MediaEntity) {
                    item.isSelected = false
                }
                item
            }.also {
                mediaItems.clear()
                mediaItems.addAll(it)
            }
        } else {
            viewModel.updateState(SELECT_ALL_MEDIA_STATE)
            mediaItemsRef.map { item ->
                if (item is MediaEntity) {
                    item.isSelected = true
                    // Only MediaEntity items are counted, so three entities and one header give 3.
                    // In the deselect branch the count stays 0.
                    selectedCountRef.element = (selectedCountRef.element +
                            1)
                }
                item
            }.also {
                mediaItems.clear()
                mediaItems.addAll(it)
            }
        }
        viewModel.updateState(selectedSizeUpdater(selectedCountRef, viewModel))
    }
