package app.bookmarks3

import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel
import app.bookmarks.BookmarkRepository
import app.categories.DataDetails
import k1.l_2
import k1.o3_2

class CategoryListContentLambda(
    val screenViewModel: CategoryListScreenViewModel,
    val itemsViewModel: CategoryListItemsViewModel,
    val selectionState: BookmarkRepository,
    val sortState: CategoryUIItemMapper,
    val stateValue: o3_2,
    val categoriesState: o3_2,
) : (List<*>, l_2, Int) -> Unit {
    /**
     * The list and int arguments are ignored. Both states are read on every call, so each
     * invocation sees their current values.
     */
    override operator fun invoke(list: List<*>, composer: l_2, int: Int) {
        // Throws ClassCastException if either state holds a different type.
        val value = stateValue.value as CategoryListItemViewState
        val items = (categoriesState.value as CategoryViewState).categories
        DataDetails.CategoryListContent(screenViewModel, itemsViewModel, value, selectionState, sortState, items, composer, 299592)
    }
}
