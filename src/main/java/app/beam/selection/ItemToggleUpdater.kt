package app.beam.selection

import app.account.ContentType
import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel

/**
 * The share content selection's state after an item of [type] was selected or unselected
 * (ItemIndex): the view model's count of selected items and the items of [type] as the selection
 * cache now keeps them. [mode] is the case of the merged lambda (1, the item toggle).
 */
class ItemToggleUpdater(
    private val viewModel: ContentSelectionScreenViewModel,
    private val type: ContentType,
    private val mode: Int,
) : (ContentSelectionState) -> ContentSelectionState {
    override fun invoke(state: ContentSelectionState): ContentSelectionState = state.copy(
        totalCount = viewModel.checkedCount,
        mediaList = viewModel.transferSessionRepository.getTempContent(type),
    )
}
