package app.media.ui

import com.zalrozo.storage.engine.api.old.model.MediaEntity
import media.model.MediaListItem

class MediaEntityPositionAction(private val onSelect: (MediaListEvent) -> Unit, private val position: Int, private val entity: MediaListItem, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kind 0 sends OnItemLongClick, any other kind OnItemSelected. Both carry position and the
        // entity's selection.
        when (kind) {
            0 -> onSelect(OnItemLongClick(position, (entity as MediaEntity).isSelected))
            else -> onSelect(OnItemSelected(position, (entity as MediaEntity).isSelected))
        }
    }
}
