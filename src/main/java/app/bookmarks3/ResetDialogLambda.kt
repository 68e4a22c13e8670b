/*
 * Clears the dialog configuration from the category items state, leaving every other field
 * untouched, as a suspend action taking a coroutine scope.
 */
package app.bookmarks3

import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import kotlinx.coroutines.CoroutineScope

class ResetDialogLambda(
    private val viewModel: CategoryListItemsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reduceState { state ->
            state.copy(dialogConfiguration = null)
        }
    }

}
