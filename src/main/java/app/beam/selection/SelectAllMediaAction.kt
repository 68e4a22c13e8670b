/*
 * Flips the selection of every item cached for the current tab, adjusts the model's checked
 * counter item by item, writes the new list back to the cache, then pushes the count and that list
 * into the screen state.
 */
package app.beam.selection

import app.account.ContentType
import app.selection2.SelectionCache
import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel

class SelectAllMediaAction(
    private val model: ContentSelectionScreenViewModel,
    private val selectAll: Boolean
) {
    fun run() {
        val tempMediaList = model.transferSessionRepository as SelectionCache
        // The selected tab index from state picks the entry in model.items, which must be a
        // ContentType or the cast throws.
        val currentTab = model.items[model.getState().selectedTabIndex] as ContentType
        val list = tempMediaList.getTempContent(currentTab).map {
            // Deselecting lowers the count for every item; selecting only counts items not yet selected
            if (selectAll) model.checkedCount-- else if (!it.selected) model.checkedCount++
            it.copy(selected = !selectAll)
        }
        tempMediaList.putTempContent(currentTab, list)
        model.updateState {
            it.copy(
                totalCount = model.checkedCount,
                mediaList = tempMediaList.getTempContent(currentTab)
            )
        }
    }
}
