package mappers

import app.bookmarks3.CategoryUIItem
import app.bookmarks3.CategoryUIItemMapper
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category

/**
 * The category list's rows: each category with its shown title, link count and icon.
 */
class CategoryMapper(private val itemMapper: CategoryUIItemMapper) {
    fun map(categories: List<Category>): List<CategoryUIItem> = categories.map(itemMapper::map)
}
