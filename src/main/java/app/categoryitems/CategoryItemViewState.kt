/*
 * Immutable snapshot of the category items screen. It holds the category, its full and filtered
 * item lists, the item whose details are open, the items chosen for deletion, the progress and
 * dialog settings, and the current search query.
 */
package app.categoryitems

import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import result2.CategoryItemViewStateContract
import result2.CategoryItemsList

data class CategoryItemViewState constructor(
    val category: Category,
    val items: CategoryItemsList,
    val filteredItems: List<*>,
    val categoryItemDetails: CategoryItem?,
    val selectedCategoryItemDelete: CategoryItemsList?,
    val showProgressBar: Boolean,
    val dialogConfiguration: DialogConfiguration?,
    private val searchQuery: String,
) : CategoryItemViewStateContract {
    /**
     * The query stays private and is read only through the contract's getter.
     */
    override fun getSearchQuery(): String = searchQuery
}
