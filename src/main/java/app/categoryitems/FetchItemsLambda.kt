/*
 * Puts the screen into its loading state, then fetches the chosen category's bookmarks and
 * collects the resulting flow back into the view model. The call suspends until that flow
 * completes.
 */
package app.categoryitems

import addlink.AddLinkLambda
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import kotlinx.coroutines.CoroutineScope

class FetchItemsLambda(
    private val viewModel: CategoryItemsScreenViewModel,
    private val category: Category
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Set before the query starts, so loading shows for the whole fetch.
        viewModel.updateUiState(AddLinkLambda.showLoading)
        val id = category.id
        val items = viewModel.bookmarksRepository.getBookmarksInCategory(id)
        val flow = vy.b0_2(items, d1.s_2(viewModel, null, 1))
        flow.collect(androidx.compose.ui.platform.s3_2(viewModel, 19))
    }
}
