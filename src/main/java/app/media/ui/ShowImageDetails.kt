/*
 * Event asking to show details for a single media entity.
 */
package app.media.ui

import com.zalrozo.storage.engine.api.old.model.MediaEntity

data class ShowImageDetails(
    val mediaEntityModel: MediaEntity,
) : MediaListEvent, model.MediaGroupsEvent
