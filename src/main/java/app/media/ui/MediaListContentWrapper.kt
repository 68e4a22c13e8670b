/*
 * Exposes the media grid as a composable in this package; the scroll state is created and held by
 * the caller.
 */
package app.media.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import gallery.MediaGrid
import media.model.MediaListItem

/**
 * Forwards all arguments to [MediaGrid].
 */
@Composable
fun MediaListContentWrapper(
    modifier: Modifier,
    listState: LazyGridState,
    items: List<MediaListItem>,
    itemHeight: Float,
    columns: Int,
    itemWidth: Float,
    selectable: Boolean,
    onItemClick: (MediaListEvent) -> Unit,
    onItemLongClick: (MediaListEvent) -> Unit,
) {
    // Arguments pass through unchanged, so sizes, column count, selection mode and both event
    // callbacks are decided entirely by the caller and MediaGrid.
    MediaGrid(
        modifier = modifier,
        listState = listState,
        items = items,
        itemHeight = itemHeight,
        columns = columns,
        itemWidth = itemWidth,
        selectable = selectable,
        onItemClick = onItemClick,
        onItemLongClick = onItemLongClick,
    )
}
