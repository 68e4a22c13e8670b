/*
 * Filters a list of items by a search query and writes the result into the view model's state.
 */
package app.categoryitems

import app.category.filter.CategoryFilter
import app.ui.restore.BackupListLambda
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel

class UpdateCategoryItemsCoroutine constructor(
    private val viewModel: CategoryItemsScreenViewModel,
    private val query: String,
    private val list: List<*>,
) {
    suspend operator fun invoke() {
        // The view model's filter factory must be a CategoryFilter, or this cast throws.
        val filtered = (viewModel.dataFilterFactory as CategoryFilter).filterCategoryItems(query, list)
        // The state change is applied through a BackupListLambda built from the filtered list and
        // the number 8.
        viewModel.updateState(BackupListLambda(filtered, 8))
    }
}
