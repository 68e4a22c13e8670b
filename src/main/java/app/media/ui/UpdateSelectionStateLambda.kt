/*
 * Builds a state reducer that records the current selection.
 */
package app.media.ui

import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlin.jvm.internal.Ref
import extensions.formatSize as formatFileSize

internal class UpdateSelectionStateLambda(
    private val count: Ref.IntRef,
    private val vm: MediaListVM,
) : (MediaState) -> MediaState {
 /**
  * isAllMediaSelected is true only when count equals the number of entities. For example, 3
  * entities and a count of 3 gives true. selectedSize is the formatted sum of the selected
  * entities' sizes. Selection mode is set to true even when the count is 0.
  */
 override fun invoke(state: MediaState): MediaState {
     val mediaListViewModel = vm
     return state.copy(
         selectionCount = count.element,
         isAllMediaSelected = count.element == mediaListViewModel.mediaItems.filterIsInstance<MediaEntity>().size,
        selectedSize = mediaListViewModel.formatter.formatFileSize(mediaListViewModel.mediaItems.filter { (it is MediaEntity) && it.isSelected }
             .sumOf { (it as MediaEntity).size }),
         isSelectionModeEnabled = true
     )
 }
}
