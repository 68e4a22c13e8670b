package categorydao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.bookmarks.data.CategoryDao
import bookmark.CategoryEntity

/**
 * Room's implementation of [CategoryDao] over the "category" table of the BookmarksDatabase.
 */
class CategoryDaoImpl(database: RoomDatabase) : CategoryDao(database) {

    @JvmField
    val insertionAdapter = object : EntityInsertionAdapter<CategoryEntity>(database) {
        override fun createQuery() =
            "INSERT OR ABORT INTO `category` (`id`,`name`,`created_at`,`updated_at`,`non_edit_able`,`category_type`,`edited`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: CategoryEntity) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.name)
            statement.bindLong(3, entity.createdAt)
            statement.bindLong(4, entity.updatedAt)
            statement.bindLong(5, if (entity.nonEditAble) 1L else 0L)
            statement.bindString(6, entity.categoryType)
            statement.bindLong(7, if (entity.edited) 1L else 0L)
        }
    }

    override fun add(category: CategoryEntity) {
        database.assertNotSuspendingTransaction()
        database.runInTransaction { insertionAdapter.insert(category) }
    }

    override fun addAll(categories: List<CategoryEntity>) {
        database.assertNotSuspendingTransaction()
        database.runInTransaction { insertionAdapter.insert(categories) }
    }

    override fun getCategoryById(categoryId: String): CategoryEntity? =
        queryOne("SELECT * FROM category WHERE id = ?", categoryId)

    override fun getCategoryByName(categoryName: String?): CategoryEntity? =
        queryOne("SELECT * FROM category WHERE name = ?", categoryName)

    private fun queryOne(sql: String, argument: String?): CategoryEntity? {
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        if (argument == null) statement.bindNull(1) else statement.bindString(1, argument)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            if (!cursor.moveToFirst()) return null
            return CategoryEntity(
                id = cursor.getString(getColumnIndexOrThrow(cursor, "id")),
                name = cursor.getString(getColumnIndexOrThrow(cursor, "name")),
                createdAt = cursor.getLong(getColumnIndexOrThrow(cursor, "created_at")),
                updatedAt = cursor.getLong(getColumnIndexOrThrow(cursor, "updated_at")),
                nonEditAble = cursor.getInt(getColumnIndexOrThrow(cursor, "non_edit_able")) != 0,
                categoryType = cursor.getString(getColumnIndexOrThrow(cursor, "category_type")),
                edited = cursor.getInt(getColumnIndexOrThrow(cursor, "edited")) != 0,
            )
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
