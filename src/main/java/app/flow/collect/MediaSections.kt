package app.flow.collect

import app.ui.screens.ScreenComposables
import media.model.MediaListItem
import media.model.MediaSelection

/**
 * The grid of a media group sorted by date: the entities in the order given (the queries read them
 * newest first), each run of one month and year ("MMM, yyyy", falling back to the day string)
 * under a [MediaSelection] title.
 */
fun ScreenComposables.groupMediaBySection(entities: List<MediaEntity>): List<MediaListItem> {
    val items = ArrayList<MediaListItem>(entities.size + 8)
    var section: String? = null
    for (entity in entities) {
        val title = entity.modifiedMonthAndYearString ?: entity.stringDateModified ?: ""
        if (items.isEmpty() || title != section) {
            items.add(MediaSelection(title))
            section = title
        }
        items.add(entity)
    }
    return items
}

/** The grid of a media group sorted by size: the largest file first, no titles. */
fun ScreenComposables.sortMediaEntities(entities: List<MediaEntity>): List<MediaEntity> =
    entities.sortedByDescending { it.size }
