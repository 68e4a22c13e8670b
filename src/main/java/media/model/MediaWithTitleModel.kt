/*
 * Pairs a title with an untyped media list and an all-selected flag.
 */
package media.model

data class MediaWithTitleModel(
    val title: String,
    val mediaList: List<*>,
    val isAllSelected: Boolean
)
