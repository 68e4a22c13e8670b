package datafilter

import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import result2.Outcome
import result2.Success

/**
 * Makes the filter that turns one category's stored links into the list its screen shows.
 */
class DataFilterFactory {
    fun create(categoryId: String): DataFilter = DataFilter(categoryId)
}

/**
 * The links of category [categoryId] as loaded content, newest first, each link once.
 */
class DataFilter(val categoryId: String) {
    fun filter(items: List<CategoryItem>): Outcome =
        Success(items.distinctBy { it.id }.sortedByDescending { it.updatedTime })
}
