/*
 * Screen state for the category list, holding all categories, the query-filtered items and the
 * query itself, exposed only through getSearchQuery.
 */
package app.bookmarks3

import result2.CategoryItemViewStateContract
import result2.CategoryItemsList
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

data class CategoryViewState(
    val categories: CategoryItemsList,
    val filteredItems: List<CategoryItem>,
    private val searchQuery: String
) : CategoryItemViewStateContract {

    override fun getSearchQuery(): String {
        return searchQuery
    }
}
