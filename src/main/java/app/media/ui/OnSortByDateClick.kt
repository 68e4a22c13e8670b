/*
 * Sort-by-date event; it carries grid state so the handler can scroll to the top.
 */
package app.media.ui

import androidx.compose.foundation.lazy.grid.LazyGridState

data class OnSortByDateClick(
    val state: LazyGridState,
) : MediaListEvent
