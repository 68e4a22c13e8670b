package com.zalrozo.bookmarks

import android.content.ClipboardManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.bookmarks.BookmarkRepository
import app.bookmarks2.DraftBookmarkItem
import app.bookmarks2.DraftCategory
import app.bookmarks3.CategoryListEvent
import app.bookmarks3.CategoryUIItemMapper
import app.categoryitems.CategoryItemsEvent
import app.category.CategoryDatabaseCallback
import app.core.MultiTypeWrapper
import app.di.AppComponent
import app.json.SupportHolder
import app.mapping2.EntityMapper
import app.types.PreferenceStore
import categoryitems.CategoryItemsUiAction
import categorylist.OnCategorySelected
import category.CategoryRepositoryImpl
import clipboard.ClipboardHelper
import com.brabedor.datatransferapp.filesharing.App
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalrozo.bookmarks.engine.internal.database.BookmarksDatabase
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemDetailsAction
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import common.DispatcherProvider
import datafilter.DataFilterFactory
import dialogdata.ConfirmationDialogProvider
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.CategoryItemsMapper
import mappers.CategoryMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result2.CategoryIconSpec
import result2.Success
import search.SearchStream

/**
 * The bookmarks' category screens as their view models run them over the seeded
 * "bookmarks-database": the category list shows the predefined and the user's categories with
 * their link counts and opens the one tapped; a category's screen lists its links, opens one,
 * copies one to the clipboard and deletes one only once the dialog is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryScreensTest {

    private val app = ApplicationProvider.getApplicationContext<App>()
    private val component = app.generatedComponent() as AppComponent
    private lateinit var database: BookmarksDatabase
    private lateinit var repository: BookmarkRepository

    @Before
    fun openDatabase() {
        FirebaseAnalytics.clear()
        database = Room.databaseBuilder(app, BookmarksDatabase::class.java, "bookmarks-database")
            .addCallback(CategoryDatabaseCallback(Provider { database.categoryDao() }, CategoryRepositoryImpl()))
            .build()
        repository = BookmarkRepository(
            DispatcherProvider(28), database.categoryDao(), database.bookmarkItemDao(),
            EntityMapper(MultiTypeWrapper(0), 1), EntityMapper(MultiTypeWrapper(0), 0),
        )
    }

    @After
    fun closeDatabase() = database.close()

    /** Runs the main looper (the view models' scope) until [done] holds, for at most 10 s. */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun categoryListShowsCategoriesWithTheirLinksAndOpensOne() {
        val work = runBlocking(Dispatchers.IO) {
            repository.addCategory(DraftCategory("Work")).also {
                repository.addBookmark(DraftBookmarkItem("Docs", "https://example.org/docs", it.id))
            }
        }
        // Opening the new file seeds the predefined categories on the IO dispatcher.
        awaitUntil { runBlocking(Dispatchers.IO) { database.categoryDao().getCategoryByName("Videos") } != null }
        val viewModel = CategoryListScreenViewModel(
            DispatcherProvider(28), repository, CategoryMapper(CategoryUIItemMapper(SupportHolder(app, 0))),
            DataFilterFactory(), SearchStream(), component.preferenceStoreProvider.get() as PreferenceStore,
        )
        val events = mutableListOf<CategoryListEvent>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventFlow.collect { events += it } }

        awaitUntil { (viewModel.asState().value.categories as? Success)?.item.let { it is List<*> && it.size >= 6 } }
        val rows = (viewModel.asState().value.categories as Success).item as List<app.bookmarks3.CategoryUIItem>
        val workRow = rows.single { it.id == work.id }
        assertEquals("Work", workRow.name)
        assertEquals(1, workRow.links)
        assertTrue(rows.any { it.name == app.getString(com.brabedor.datatransferapp.filesharing.R.string.bookmarks_category_videos) && it.links == 0 })
        assertEquals(false, CategoryListScreenViewModel.isActionPerformed(component.preferenceStoreProvider.get() as PreferenceStore))

        viewModel.onUiAction(OnCategorySelected(work.id))
        assertEquals(listOf(CategoryListEvent.OpenCategory(workRow)), events)
    }

    @Test
    fun categoryScreenOpensCopiesAndDeletesLinks() {
        val (work, docs) = runBlocking(Dispatchers.IO) {
            val work = repository.addCategory(DraftCategory("Work"))
            val docs = repository.addBookmark(DraftBookmarkItem("Docs", "https://example.org/docs", work.id))
            repository.addBookmark(DraftBookmarkItem("Mail", "https://example.org/mail", work.id))
            work to docs
        }
        val category = Category(work.id, work.name, 2, CategoryIconSpec.LINKS)
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        val viewModel = CategoryItemsScreenViewModel(
            SavedStateHandle(mapOf("category" to category)), DispatcherProvider(28), repository,
            CategoryItemsMapper(), ClipboardHelper(clipboard), DataFilterFactory(), SearchStream(),
            component.adRepositoryProvider.get() as ads.AdRepository,
            ConfirmationDialogProvider(SupportHolder(app, 0)), component.analyticsTrackerProvider.get(),
            component.preferenceStoreProvider.get() as PreferenceStore,
        )
        val events = mutableListOf<CategoryItemsEvent>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventFlow.collect { events += it } }
        fun links() = ((viewModel.state.value.items as? Success)?.item as? List<CategoryItem>).orEmpty()

        awaitUntil { links().size == 2 }
        val item = links().single { it.name == "Docs" }
        assertEquals(docs.link, item.link)

        viewModel.onUiAction(CategoryItemsUiAction.Link(CategoryItemDetailsAction.OpenLink(item)))
        assertEquals(listOf(CategoryItemsEvent.ExternalLinkNavigation("https://example.org/docs")), events)

        viewModel.onUiAction(CategoryItemsUiAction.Link(CategoryItemDetailsAction.CopyToClipboard(item, category)))
        assertEquals("https://example.org/docs", clipboard.primaryClip!!.getItemAt(0).text.toString())

        viewModel.onUiAction(CategoryItemsUiAction.Link(CategoryItemDetailsAction.Delete(item)))
        val dialog = viewModel.state.value.dialogConfiguration as DialogConfiguration.ConfirmationDialog
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing is deleted before the dialog is confirmed.
        assertEquals(2, runBlocking(Dispatchers.IO) { repository.getBookmarkItems(work.id).first() }.size)
        dialog.primaryAction.onClick()
        // Confirming closes the dialog and deletes the link from the database.
        assertEquals(null, viewModel.state.value.dialogConfiguration)
        fun stored() = runBlocking(Dispatchers.IO) { repository.getBookmarkItems(work.id).first() }
        awaitUntil { stored().size == 1 }
        assertEquals("Mail", stored().single().name)
        // The screen's list follows the database.
        awaitUntil { links().size == 1 }
        assertEquals("Mail", links().single().name)

        awaitUntil { FirebaseAnalytics.events.size >= 3 }
        assertEquals(
            listOf("bookmark_open_clicked", "bookmark_copy_clicked", "bookmark_delete_clicked"),
            FirebaseAnalytics.events.map { it.name }.filter { it.startsWith("bookmark_") },
        )
    }

    /** The two-pane list copies a link from the category its action names, with no category selected on the screen. */
    @Test
    fun categoryListItemsCopiesALinkWithNoCategorySelected() {
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        val viewModel = CategoryListItemsViewModel(
            DispatcherProvider(28), repository, CategoryItemsMapper(), ClipboardHelper(clipboard), DataFilterFactory(),
            SearchStream(), component.adRepositoryProvider.get() as ads.AdRepository,
            ConfirmationDialogProvider(SupportHolder(app, 0)), component.analyticsEventLoggerProvider.get() as analytics.EventLogger,
            abtesting.Experiments(), component.preferenceStoreProvider.get() as PreferenceStore,
        )
        val category = Category("1", "Work", 1, CategoryIconSpec.LINKS)
        val item = CategoryItem("2", "Docs", "https://example.org/docs", 0L)
        viewModel.onUiAction(categoryitems.CategoryItemDetailsUiAction(CategoryItemDetailsAction.CopyToClipboard(item, category)))
        assertEquals("https://example.org/docs", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
