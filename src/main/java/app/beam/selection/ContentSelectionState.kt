/*
 * Immutable snapshot of a selection screen: chosen tab and type, progress flag, count, tabs and
 * media.
 */
package app.beam.selection

import app.account.ContentType

data class ContentSelectionState(
    val selectedTabIndex: Int,
    val selectedContentType: ContentType,
    val showProgress: Boolean,
    val totalCount: Int,
    val tabItems: List<Any>,
    val mediaList: List<Content>
)
