/*
 * Searches the already loaded category items for each new query. The previous search is cancelled
 * first, so only the latest query's results reach the screen state.
 */
package app.categoryitems

import androidx.lifecycle.viewModelScope
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import kotlinx.coroutines.launch
import result2.Success

class SearchQueryUpdatedRef(
    private val receiver: CategoryItemsScreenViewModel
) : suspend (String) -> Unit {
    override suspend operator fun invoke(query: String) {
        val state = receiver.getCurrentState()
        @Suppress("UNCHECKED_CAST")
        val items = (state.items as? Success<*>)?.item as List<CategoryItem>? ?: return
        // Cancelling before the new launch keeps at most one search running on the background
        // dispatcher.
        receiver.currentJob?.cancel(null)
        receiver.currentJob = receiver.viewModelScope.launch(
            receiver.dispatcherProvider.background,
            block = CategoryListSearch(receiver, query, items)
        )
    }
}
