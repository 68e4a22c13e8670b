/*
 * Immutable screen state for one category's item list, changed through copy calls; it pairs the
 * full items with a query-filtered subset and flags for details, progress and loading.
 */
package app.bookmarks3

import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import result2.CategoryItemViewStateContract
import result2.CategoryItemsList

data class CategoryListItemViewState(
    val category: Category?,
    val selectedCategory: CategoryUIItem?,
    val items: CategoryItemsList,
    val filteredItems: List<CategoryItem>,
    val categoryItemDetails: CategoryItem?,
    val selectedCategoryItemDelete: CategoryItemsList?,
    val showDetails: Boolean,
    val showProgressBar: Boolean,
    val dialogConfiguration: DialogConfiguration?,
    private val searchQuery: String,
    val loading: Boolean
) : CategoryItemViewStateContract {

    /**
     * Exposes the private searchQuery to satisfy CategoryItemViewStateContract.
     */
    override fun getSearchQuery(): String {
        return searchQuery
    }
}
