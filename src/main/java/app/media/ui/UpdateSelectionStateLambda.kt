package app.media.ui

import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlin.jvm.internal.Ref
import app.ui.screens.formatFileSize

internal class UpdateSelectionStateLambda(
    private val count: Ref.IntRef,
    private val vm: MediaListVM,
) : (MediaState) -> MediaState {
 override fun invoke(state: MediaState): MediaState {
     val mediaListViewModel = vm
     // Everything counts as selected when the count equals the number of MediaEntity items. The
     // size sums originalSize over the selected entities only.
     return state.copy(
         selectionCount = count.element,
         groupedSize = 0,
         isAllMediaSelected = count.element == mediaListViewModel.mediaItemsRef.filterIsInstance<MediaEntity>().size,
        formattedSize = mediaListViewModel.formatter.formatFileSize(mediaListViewModel.mediaItemsRef.filter { (it is MediaEntity) && it.isSelected }
             .sumOf { (it as MediaEntity).originalSize }),
         isSelectionModeEnabled = true
     )
 }
}
