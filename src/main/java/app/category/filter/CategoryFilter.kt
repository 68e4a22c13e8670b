/*
 * Filters lists of categories and category items by whether a name contains the query, and returns
 * new ArrayLists in input order without changing the input lists.
 */
package app.category.filter

import app.bookmarks3.CategoryUIItemMapper
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

/**
 * Helper class to filter category & category items.
 */
class CategoryFilter(private val categoryUIMapper: CategoryUIItemMapper) : CategoryFilterable {

    override fun filterCategories(
        query: String,
        categories: List<Category>
    ): ArrayList<Category> {
        val filteredCategory = arrayListOf<Category>()
        categories.forEach {
            // Categories are matched on the name produced by the UI mapper; contains is
            // case-sensitive, so an empty query keeps every category.
            if (categoryUIMapper.map(it).name.contains(query)) {
                filteredCategory.add(it)
            }
        }
        return filteredCategory
    }

    override fun filterCategoryItems(
        query: String,
        categoryItems: List<CategoryItem>
    ): ArrayList<CategoryItem> {
        val filteredCategory = arrayListOf<CategoryItem>()
        categoryItems.forEach {
            if (it.name.contains(query)) {
                filteredCategory.add(it)
            }
        }
        return filteredCategory
    }
}
