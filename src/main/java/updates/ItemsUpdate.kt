package updates

import com.zalrozo.storage.engine.api.old.model.ListItem
import downloads.DownloadsState

/** The downloads screen's step that shows [items] as its rows. */
class ItemsUpdate(private val items: List<ListItem>, private val kind: Int) : (Any) -> Any {
    override fun invoke(state: Any): Any = (state as DownloadsState).copy(subscreenList = items)
}
