/*
 * Event that opens a single media entity for viewing.
 */
package app.media.ui

import com.zalrozo.storage.engine.api.old.model.MediaEntity

data class ViewItem(
    val mediaEntityModel: MediaEntity,
) : MediaListEvent, model.MediaGroupsEvent
