/*
 * Flags loading, then follows the repository's items for one category, writing each emitted list
 * into state.
 */
package app.bookmarks3

import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import kotlinx.coroutines.CoroutineScope

class ObserveCategoryItemsLambda(
    private val viewModel: CategoryListItemsViewModel,
    private val category: Category,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateState { state ->
            state.copy(loading = true)
        }
        // Items are looked up by category id; each emitted list replaces state.items whole.
        val hotOfLoading = viewModel.repository.observeItems(category.id)
        // Collects the category's items until the scope is cancelled
        vy.b0_2(hotOfLoading) {
            // Only this lambda passed to vy.b0_2 clears the loading flag set above.
            viewModel.reduceState { state -> state.copy(loading = false) }
        }.collect { categoryItems ->
            viewModel.reduceState { state -> state.copy(items = categoryItems) }
        }
    }

}
