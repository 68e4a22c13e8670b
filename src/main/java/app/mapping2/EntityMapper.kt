/*
 * Turns stored bookmark and category entities into their domain models by copying fields across.
 * The two mapping methods are independent of each other and keep no state between calls.
 */
package app.mapping2

import app.bookmarks2.Category as Category2
import app.bookmarks2.CategoryType
import app.core.MultiTypeWrapper
import app.bookmarks2.fromKey
import bookmark.BookmarkItemEntity
import bookmark.CategoryEntity
import com.zalrozo.bookmarks.engine.model.BookmarkItem

class EntityMapper(
    private val uuidProvider: CommonUtils
) {
    /** As the generated code builds it: [kind] 1 maps bookmarks, 0 categories. */
    constructor(uuidSource: MultiTypeWrapper, kind: Int) : this(CommonUtils(kind))
    
    /**
     * Copies every field one to one, so the category id stays the bookmark's link to its category.
     */
    fun mapToBookmark(entity: BookmarkItemEntity) = with(entity) {
        BookmarkItem(
            id = id,
            name = name,
            link = link,
            createdAt = createdAt,
            updatedAt = updatedAt,
            edited = edited,
            categoryId = categoryId
        )
    }

    /**
     * The stored category type is a key that is resolved through CategoryType.fromKey, while every
     * other field is copied unchanged.
     */
    fun mapToCategory(entity: CategoryEntity) = with(entity) {
        Category2(
            id = id,
            name = name,
            edited = edited,
            nonEditAble = nonEditAble,
            categoryType = CategoryType.fromKey(categoryType),
            createdAt = createdAt,
            updatedAt = updatedAt
        )
    }
}
