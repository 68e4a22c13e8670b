/*
 * Runs ObserveCategoryItemsLambda for the given category on the view model's IO dispatcher,
 * suspending until that block returns; no other work happens here.
 */
package app.bookmarks3

import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DeleteCategoryLambda(
    private val viewModel: CategoryListItemsViewModel,
    private val category: Category,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Observes the category's items on the IO dispatcher
        withContext(viewModel.dispatchers.io, ObserveCategoryItemsLambda(viewModel, category))
    }

}
