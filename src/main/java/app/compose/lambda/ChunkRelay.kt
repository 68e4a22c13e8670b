package app.compose.lambda

import app.account.ContentType
import app.beam.selection.ContentSelectionState
import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel

/**
 * The share content selection's state once every one of [categories] is loaded
 * (app.beam.selection.HandleShareIntentJob): no progress, the tab at [selectedTabIndex] selected
 * and the items of [category] from the selection cache. [mode] is the case of the merged lambda
 * (4, the loaded contents).
 */
class ChunkRelay(
    private val viewModel: ContentSelectionScreenViewModel,
    private val category: ContentType,
    private val categories: List<ContentType>,
    private val selectedTabIndex: Int,
    private val mode: Int,
) : (ContentSelectionState) -> ContentSelectionState {
    override fun invoke(state: ContentSelectionState): ContentSelectionState = state.copy(
        showProgress = false,
        selectedTabIndex = selectedTabIndex,
        selectedContentType = category,
        mediaList = viewModel.transferSessionRepository.getTempContent(category),
    )
}
