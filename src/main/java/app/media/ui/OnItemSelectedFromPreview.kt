/*
 * Event carrying a media entity picked in preview with its current flag.
 */
package app.media.ui

import com.zalrozo.storage.engine.api.old.model.MediaEntity

data class OnItemSelectedFromPreview(
    val mediaEntityModel: MediaEntity,
    val currentValue: Boolean,
) : MediaListEvent
