package mapper

import com.zalrozo.bookmarks.engine.model.BookmarkItem
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

/**
 * A stored bookmark as its category's screen lists it: name, link and the time it last changed.
 */
class CategoryItemsMapper {
    fun toCategoryItem(item: BookmarkItem): CategoryItem = CategoryItem(item.id, item.name, item.link, item.updatedAt)
}
