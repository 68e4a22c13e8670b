package app.selection.confirm

import app.selection2.SelectionCache
import com.zalrozo.beam.share.presentation.sender.selection_confirmation.SelectionConfirmationVM
import kotlinx.coroutines.CoroutineScope
class ContentSelectionRefreshLambda(
    private val viewModel: SelectionConfirmationVM
) {
    suspend fun CoroutineScope.refresh() {
        val cacheData = (viewModel.transferSessionRepository as SelectionCache)
            .tempContentCache
        // Content types with no selected item are dropped here, and their existing
        // pendingSelections entries are cleared below.
        val retainedSelections = cacheData.mapNotNull { (contentType, contents) ->
            if (contents.any { it.selected }) contentType to contents else null
        }.toMap()
        cacheData.forEach { (contentType, _) ->
            if (contentType !in retainedSelections) viewModel.pendingSelections.remove(contentType)
        }
        // Selected items are stored together with their position in the cached list
        retainedSelections.forEach { (contentType, contentList) ->
            viewModel.pendingSelections[contentType] = contentList.mapIndexedNotNull { index, content ->
                if (content.selected) index to content else null
            }
        }
        // Runs only after every pending selection has been written.
        viewModel.rebuildSelectionList()
    }
}
