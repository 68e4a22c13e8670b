package app.bookmarks

import bookmark.BookmarkItemEntity
import bookmark.CategoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The rows that [entities] reads (each value a list) mapped by [repository]'s mappers: bookmark
 * items for kind 0, categories for kind 1.
 */
class RepositoryMappedFlow(entities: Flow<*>, repository: BookmarkRepositoryImpl, kind: Int) : Flow<List<Any>> by entities.map({ rows ->
    (rows as List<*>).map {
        if (kind == 0) repository.bookmarkItemMapper.mapToBookmark(it as BookmarkItemEntity)
        else repository.categoryMapper.mapToCategory(it as CategoryEntity)
    }
})
