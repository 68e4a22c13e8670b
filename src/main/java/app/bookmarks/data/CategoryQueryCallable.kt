package app.bookmarks.data

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import bookmark.CategoryEntity
import java.util.concurrent.Callable

/** Every row of the category table that [query] reads, as CategoryDao stores them. */
class CategoryQueryCallable(private val categoryDao: CategoryDao, private val query: RoomSQLiteQuery) : Callable<List<CategoryEntity>> {
    override fun call(): List<CategoryEntity> =
        query(categoryDao.database, query, false, null).use { cursor ->
            buildList {
                while (cursor.moveToNext()) add(
                    CategoryEntity(
                        id = cursor.getString(getColumnIndexOrThrow(cursor, "id")),
                        name = cursor.getString(getColumnIndexOrThrow(cursor, "name")),
                        createdAt = cursor.getLong(getColumnIndexOrThrow(cursor, "created_at")),
                        updatedAt = cursor.getLong(getColumnIndexOrThrow(cursor, "updated_at")),
                        nonEditAble = cursor.getInt(getColumnIndexOrThrow(cursor, "non_edit_able")) != 0,
                        categoryType = cursor.getString(getColumnIndexOrThrow(cursor, "category_type")),
                        edited = cursor.getInt(getColumnIndexOrThrow(cursor, "edited")) != 0,
                    )
                )
            }
        }
}
