/*
 * Reads the category from the current screen state and runs the item fetch for it on the
 * background dispatcher, suspending until the fetch finishes.
 */
package app.categoryitems

import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LoadCategoryLambda(
    private val viewModel: CategoryItemsScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val category = viewModel.getCurrentState().category
        withContext(viewModel.dispatcherProvider.background, FetchItemsLambda(viewModel, category))
    }
}
