/*
 * Turns a media entity into a no-argument callback that sends ViewItem for kind 0, otherwise
 * ShowImageDetails.
 */
package app.media.ui

import com.zalrozo.storage.engine.api.old.model.MediaEntity
import media.model.MediaListItem

class MediaEntityClickAction(
    private val onClick: (MediaListEvent) -> Unit,
    private val entity: MediaListItem,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Both branches cast entity, so a non-MediaEntity item throws ClassCastException.
            0 -> onClick(ViewItem(entity as MediaEntity))
            else -> onClick(ShowImageDetails(entity as MediaEntity))
        }
    }
}
