package app.action

import app.account.ContentType
import app.beam.selection.ContentSelectionState
import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel

/**
 * The share content selection's state after a tap on the tab at [index] (ItemToggle): that tab
 * selected, showing the items of its [type] kept in the selection cache. [mode] is the case of the
 * merged lambda (4, the tab change).
 */
class ItemIndexPlaceholder(
    private val viewModel: ContentSelectionScreenViewModel,
    private val type: ContentType,
    private val index: Int,
    private val mode: Int,
) : (ContentSelectionState) -> ContentSelectionState {
    override fun invoke(state: ContentSelectionState): ContentSelectionState = state.copy(
        selectedTabIndex = index,
        selectedContentType = type,
        mediaList = viewModel.transferSessionRepository.getTempContent(type),
    )
}
