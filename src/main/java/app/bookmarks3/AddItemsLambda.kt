/*
 * Filters category items by a search query and stores the matches as the screen state's
 * filteredItems, replacing the previous list.
 */
package app.bookmarks3

import app.category.filter.CategoryFilter
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import kotlinx.coroutines.CoroutineScope

class AddItemsLambda(
    private val viewModel: CategoryListScreenViewModel,
    private val query: String,
    private val items: List<CategoryItem>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The view model's categoryFilter must be a CategoryFilter, or this cast throws
        // ClassCastException.
        val filteredItems = (viewModel.categoryFilter as CategoryFilter).filterCategories(query, items)
        viewModel.reduceState { state ->
            state.copy(filteredItems = filteredItems)
        }
    }

}
