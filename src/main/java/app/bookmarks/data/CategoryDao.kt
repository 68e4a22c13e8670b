package app.bookmarks.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import bookmark.CategoryEntity

@Dao
abstract class CategoryDao(@JvmField val database: RoomDatabase) {

    /**
     * The default category is the row whose id is the string "1"; returns null when that row is
     * absent.
     */
    open fun getDefaultCategory(): CategoryEntity? {
        return getCategoryById("1")
    }

    @Query("SELECT * FROM category WHERE id = :categoryId")
    protected abstract fun getCategoryById(categoryId: String): CategoryEntity?

    @Query("SELECT * FROM category WHERE name = :categoryName")
    abstract fun getCategoryByName(categoryName: String?): CategoryEntity?

    /** Stores [category]; a row with the same id already stored aborts the insert. */
    abstract fun add(category: CategoryEntity)

    /** Stores [categories] in one transaction; a row whose id is already stored aborts them all. */
    abstract fun addAll(categories: List<CategoryEntity>)
}
