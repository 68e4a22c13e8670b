package app.category.filter

import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

/**
 * Filters the bookmark categories and a category's items by a search query.
 */
interface CategoryFilterable {
    fun filterCategories(query: String, categories: List<Category>): ArrayList<Category>

    fun filterCategoryItems(query: String, categoryItems: List<CategoryItem>): ArrayList<CategoryItem>
}
