package app.bookmarks

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.bookmarks2.CategoryType
import app.bookmarks2.DraftBookmarkItem
import app.bookmarks2.DraftCategory
import app.category.CategoryDatabaseCallback
import app.core.MultiTypeWrapper
import app.mapping2.EntityMapper
import category.CategoryRepositoryImpl
import com.zalrozo.bookmarks.engine.internal.database.BookmarksDatabase
import common.DispatcherProvider
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Bookmarks as the app stores them (the "bookmarks-database" that the DI code builds, seeded by its
 * callback): a custom category and a link in it are added through BookmarkRepository and listed
 * back; a second category of the same name is refused; the predefined categories are seeded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkRepositoryTest {

    @Test
    fun addCategoryAndBookmarkThenListThem() = runBlocking(Dispatchers.IO) {
        // Off the main thread, as the view models call the repository (dispatcher.io).
        val context = ApplicationProvider.getApplicationContext<Context>()
        lateinit var database: BookmarksDatabase
        val categoryDaoProvider = Provider { database.categoryDao() }
        database = Room.databaseBuilder(context, BookmarksDatabase::class.java, "bookmarks-database")
            .addCallback(CategoryDatabaseCallback(categoryDaoProvider, CategoryRepositoryImpl()))
            .build()
        val repository = BookmarkRepository(
            DispatcherProvider(28), database.categoryDao(), database.bookmarkItemDao(),
            EntityMapper(MultiTypeWrapper(0), 1), EntityMapper(MultiTypeWrapper(0), 0),
        )

        val work = repository.addCategory(DraftCategory("Work"))
        assertEquals("Work", work.name)
        assertEquals(CategoryType.CUSTOM, work.categoryType)
        val link = repository.addBookmark(DraftBookmarkItem("Docs", "https://example.org/docs", work.id))
        repository.addBookmark(DraftBookmarkItem("Mail", "https://example.org/mail", work.id))

        val listed = repository.getBookmarkItems(work.id).first()
        assertEquals(listOf("Mail", "Docs").toSet(), listed.map { it.name }.toSet())
        assertTrue(listed.all { it.categoryId == work.id })
        assertEquals(link, listed.single { it.name == "Docs" })
        assertEquals("Work", database.categoryDao().getCategoryByName("Work")?.name)

        val refused = runCatching { repository.addCategory(DraftCategory("Work")) }.exceptionOrNull()
        assertTrue(refused is CategoryExistsException)

        // Opening the new file seeded the predefined categories on the IO dispatcher.
        var videos = database.categoryDao().getCategoryByName("Videos")
        for (i in 0 until 50) { if (videos != null) break; delay(100); videos = database.categoryDao().getCategoryByName("Videos") }
        assertEquals(CategoryType.VIDEOS.key, videos?.categoryType)
        database.close()
    }
}
