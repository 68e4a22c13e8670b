/*
 * Logs the search query and its filter map through the view model's analytics logger; it does not
 * change screen state.
 */
package app.bookmarks3

import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import kotlinx.coroutines.CoroutineScope

class UpdateItemsLambda(
    private val viewModel: CategoryListItemsViewModel,
    private val query: String,
    private val filters: Map<String, Any>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analyticsLogger.logEvent(query, filters)
    }

}
