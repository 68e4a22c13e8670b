package selection

import com.zalrozo.beam.clutterfly.presentation.downloads.DownloadsVewModel
import com.zalrozo.storage.engine.api.old.model.ListItem
import downloads.DownloadsState
import kotlin.jvm.internal.Ref

/** The downloads screen's step after a row's selection changed: the rows and the selected count. */
class SelectionUpdate(
    private val kind: Int,
    private val viewModel: DownloadsVewModel,
    private val fileCount: Ref.IntRef,
    private val items: List<ListItem>,
) : (Any) -> Any {
    override fun invoke(state: Any): Any =
        (state as DownloadsState).copy(fileCount = fileCount.element, subscreenList = items)
}
