/*
 * Builds a reducer that writes the selection count and the formatted total byte size of the
 * selected media into the state.
 */
package app.media.ui

import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import extensions.formatSize as formatFileSize
import kotlin.jvm.internal.Ref

/**
 * The count comes from the ref, while the size is summed from items whose isSelected is true; for
 * example, 1000 and 2500 bytes give 3500 before formatting.
 */
fun selectedSizeUpdater(selectedCountRef: Ref.IntRef, viewModel: MediaListVM): (MediaState) -> MediaState = { state: MediaState ->
                val selectedCount = selectedCountRef.element
                val formatter = viewModel.formatter
                val selectedItems = viewModel.mediaItems.filter { it is MediaEntity && it.isSelected }
                var selectedSize = 0L
                for (item in selectedItems) {
                    selectedSize += (item as MediaEntity).size
                }
                state.copy(
                    selectionCount = selectedCount,
                    selectedSize = formatter.formatFileSize(selectedSize)
                )
            }
