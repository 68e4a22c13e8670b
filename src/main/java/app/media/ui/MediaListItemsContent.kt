/*
 * Builds the composable for one grid cell by index: a MediaSelection shows its title as a section
 * heading, and a MediaEntity shows a card whose actions are wrapped into event-sending callbacks.
 */
package app.media.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import gallery.MediaSectionTitle
import media.model.MediaListItem
import media.model.MediaSelection
import mediacard.MediaEntityCard

/**
 * Content of one media grid cell: a section title or a media entity card.
 */
class MediaListItemsContent(
    private val items: List<MediaListItem>,
    private val itemHeight: Float,
    private val selectable: Boolean,
    private val onItemClick: (MediaListEvent) -> Unit,
    private val onItemLongClick: (MediaListEvent) -> Unit,
) {
    @Composable
    operator fun invoke(info: LazyGridItemScope, index: Int) {
        // index must lie within items, or the lookup throws IndexOutOfBoundsException; items of
        // any other type render nothing.
        when (val mediaItem = items[index]) {
            is MediaSelection -> {
                MediaSectionTitle(title = mediaItem.title)
            }

            is MediaEntity -> {
                // Image click (kind 0) sends ViewItem and play (kind 1) sends ShowImageDetails;
                // long press (kind 0) sends OnItemLongClick and selection (kind 1) sends
                // OnItemSelected, both with this index.
                MediaEntityCard(
                    itemHeight = itemHeight,
                    isSelectable = selectable,
                    image = mediaItem,
                    onImageClick = MediaEntityClickAction(onItemLongClick, mediaItem, 0),
                    onLongClick = MediaEntityPositionAction(onItemLongClick, index, mediaItem, 0),
                    onSelectionChange = MediaEntityPositionAction(onItemLongClick, index, mediaItem, 1),
                    onPlayClick = MediaEntityClickAction(onItemLongClick, mediaItem, 1),
                    onItemClick = onItemClick,
                )
            }
        }
    }
}
