package com.zalrozo.bookmarks.ui.ui.activity.main

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.bookmarks.BookmarkRepository
import app.bookmarks2.DraftBookmarkItem
import app.bookmarks2.DraftCategory
import app.di.AppComponent
import app.di.ComponentProvider
import backend.BackendServer
import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import com.brabedor.datatransferapp.filesharing.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.idle
import testing.tapText
import testing.typeInto
import testing.waitFor
import testing.shows

/**
 * The bookmarks module: the dashboard's deep link bradevan://module/bookmarks opens,
 * as the manifest resolves it, the bookmarks activity on its category list, which shows the
 * predefined categories of the app's bookmarks database; a text shared with the app (SEND
 * text/plain to the launcher's splash) opens the add-link screen with its title and link, and Save
 * stores it in the default category, whose links then show. The list's "Add link" saves a typed
 * link in the chosen category, or in a new one named on the add-category screen (which the list
 * then shows); a link's "Edit bookmark" changes it.
 * A category tapped in the list opens its links, and a link's "Open bookmark" opens it.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarksStartTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theDeepLinkOpensTheCategoryList() {
        // The app's bookmarks database, once its first opening has seeded the predefined categories.
        val repository = ((app as ComponentProvider).component as AppComponent).bookmarkRepositoryProvider.get() as BookmarkRepository
        waitFor { runBlocking { repository.getCategories() }.isNotEmpty() }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/bookmarks"))
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(BookmarksActivity::class.java.name, resolved.name)
        val activity = Robolectric.buildActivity(BookmarksActivity::class.java, intent.setClassName(app, resolved.name)).setup().get()
        waitFor { shows(activity.window.decorView, app.getString(R.string.bookmarks_category_videos)) }
    }

    @Test
    fun aSharedTextReachesTheAddLinkScreen() {
        BackendServer.start()
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Docs https://example.org/docs")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, send.setClass(app, SplashActivity::class.java)).setup().get()
        var started: Intent? = null
        waitFor { shadowOf(splash).nextStartedActivity?.let { started = it }; started != null }
        val resolved = app.packageManager.resolveActivity(started!!, 0)!!.activityInfo
        assertEquals(BookmarksActivity::class.java.name, resolved.name)
        val activity = Robolectric.buildActivity(BookmarksActivity::class.java, started!!.setClassName(app, resolved.name)).setup().get()
        waitFor { fields(activity.window.decorView) == listOf("Docs", "https://example.org/docs") }
        assertTrue(tapText(activity.window.decorView, app.getString(R.string.save)))
        waitFor { shows(activity.window.decorView, app.getString(R.string.open_bookmark)) }
        val category = runBlocking { repository().getCategories() }.single { it.name == app.getString(R.string.bookmarks_category_default) }
        assertEquals(listOf("Docs"), links(category.id).map { it.name })
    }

    @Test
    fun aTypedLinkIsSavedInTheChosenCategory() {
        val work = runBlocking(Dispatchers.IO) { repository().addCategory(DraftCategory("Work")) }
        val activity = startBookmarks()
        waitFor { shows(activity.window.decorView, app.getString(R.string.add_link)) }
        assertTrue(tapText(activity.window.decorView, app.getString(R.string.add_link)))
        waitFor { fields(activity.window.decorView).size == 2 && !shows(activity.window.decorView, app.getString(R.string.add_link)) && shows(activity.window.decorView, "Work") }
        typeInto(activity.window.decorView, 0, "Docs")
        typeInto(activity.window.decorView, 1, "https://example.org/docs")
        assertTrue(tapText(activity.window.decorView, "Work"))
        assertTrue(tapText(activity.window.decorView, app.getString(R.string.save)))
        waitFor { shows(activity.window.decorView, "https://example.org/docs") && shows(activity.window.decorView, app.getString(R.string.open_bookmark)) }
        assertEquals(listOf("https://example.org/docs"), links(work.id).map { it.link })
    }

    @Test
    fun aLinkIsSavedInANewCategory() {
        runBlocking(Dispatchers.IO) { repository().addCategory(DraftCategory("Work")) }
        val activity = startBookmarks()
        waitFor { shows(activity.window.decorView, app.getString(R.string.add_link)) }
        assertTrue(tapText(activity.window.decorView, app.getString(R.string.add_link)))
        waitFor { fields(activity.window.decorView).size == 2 && !shows(activity.window.decorView, app.getString(R.string.add_link)) }
        typeInto(activity.window.decorView, 0, "Docs")
        typeInto(activity.window.decorView, 1, "https://example.org/docs")
        assertTrue(tapText(activity.window.decorView, app.getString(R.string.add_bookmark_category)))
        waitFor { fields(activity.window.decorView) == listOf("") }
        // An existing category's name can't be saved again.
        typeInto(activity.window.decorView, 0, "Work")
        tapText(activity.window.decorView, app.getString(R.string.save))
        idle()
        assertEquals(listOf("Work"), fields(activity.window.decorView))
        typeInto(activity.window.decorView, 0, "Reading")
        assertTrue(tapText(activity.window.decorView, app.getString(R.string.save)))
        waitFor { shows(activity.window.decorView, "Reading") && fields(activity.window.decorView).size == 2 }
        assertTrue(tapText(activity.window.decorView, app.getString(R.string.save)))
        waitFor { shows(activity.window.decorView, app.getString(R.string.open_bookmark)) }
        val reading = runBlocking { repository().getCategories() }.single { it.name == "Reading" }
        assertEquals(listOf("https://example.org/docs"), links(reading.id).map { it.link })
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { shows(activity.window.decorView, "Reading") && !shows(activity.window.decorView, app.getString(R.string.open_bookmark)) }
    }

    @Test
    fun anEditedLinkIsUpdated() {
        val docs = runBlocking(Dispatchers.IO) { repository().addCategory(DraftCategory("Work")).let { repository().addBookmark(DraftBookmarkItem("Docs", "https://example.org/docs", it.id)) } }
        val activity = startBookmarks()
        waitFor { shows(activity.window.decorView, "Work") }
        assertTrue(tapText(activity.window.decorView, "Work"))
        waitFor { shows(activity.window.decorView, app.getString(R.string.edit_bookmark)) }
        assertTrue(tapText(activity.window.decorView, app.getString(R.string.edit_bookmark)))
        waitFor { fields(activity.window.decorView) == listOf("Docs", "https://example.org/docs") }
        typeInto(activity.window.decorView, 0, "Team docs")
        assertTrue(tapText(activity.window.decorView, app.getString(R.string.save)))
        waitFor { shows(activity.window.decorView, "Team docs") && shows(activity.window.decorView, app.getString(R.string.open_bookmark)) }
        assertEquals(listOf(docs.id to "Team docs"), links(docs.categoryId).map { it.id to it.name })
    }

    private fun repository() = ((app as ComponentProvider).component as AppComponent).bookmarkRepositoryProvider.get() as BookmarkRepository

    private fun links(categoryId: String) = runBlocking(Dispatchers.IO) { repository().getBookmarkItems(categoryId).first() }

    private fun startBookmarks() = Robolectric.buildActivity(
        BookmarksActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/bookmarks")).setClass(app, BookmarksActivity::class.java),
    ).setup().get()

    /** The texts of the text fields that the Compose roots under [view] show. */
    private fun fields(view: View): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTappedCategoryShowsItsLinksAndOpensOne() {
        val repository = ((app as ComponentProvider).component as AppComponent).bookmarkRepositoryProvider.get() as BookmarkRepository
        runBlocking(Dispatchers.IO) { repository.addCategory(DraftCategory("Work")).also { repository.addBookmark(DraftBookmarkItem("Docs", "https://example.org/docs", it.id)) } }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/bookmarks"))
        val activity = Robolectric.buildActivity(BookmarksActivity::class.java, intent.setClass(app, BookmarksActivity::class.java)).setup().get()
        waitFor { shows(activity.window.decorView, "Work") }
        assertTrue(tapText(activity.window.decorView, "Work"))
        waitFor { shows(activity.window.decorView, "https://example.org/docs") }
        assertTrue(tapText(activity.window.decorView, app.getString(R.string.open_bookmark)))
        waitFor { shadowOf(activity).peekNextStartedActivity()?.data == Uri.parse("https://example.org/docs") }
    }
}
