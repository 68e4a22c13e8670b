/*
 * Wraps a screen's content as a function object: each call reads two Compose State values, casts
 * them and passes them, with the stored view models, repository and mapper, to
 * DataDetails.CategoryListContent.
 */
package app.bookmarks3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel
import app.bookmarks.BookmarkRepository
import app.categories.DataDetails
class CategoryListContentLambda(
    val screenViewModel: CategoryListScreenViewModel,
    val itemsViewModel: CategoryListItemsViewModel,
    val selectionState: BookmarkRepository,
    val sortState: CategoryUIItemMapper,
    val stateValue: State,
    val categoriesState: State,
) : (List<*>, Composer, Int) -> Unit {
    override operator fun invoke(list: List<*>, composer: Composer, int: Int) {
        // Read on each call, so current state is used; a value of another type throws
        // ClassCastException.
        val value = stateValue.value as CategoryListItemViewState
        val items = (categoriesState.value as CategoryViewState).categories
        // The list and int arguments are not forwarded; only the composer is.
        DataDetails.CategoryListContent(screenViewModel, itemsViewModel, value, selectionState, sortState, items, composer, 299592)
    }
}
