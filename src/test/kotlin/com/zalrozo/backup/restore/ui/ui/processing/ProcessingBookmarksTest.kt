package com.zalrozo.backup.restore.ui.ui.processing

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.BackupApi
import api.FileDownloader
import app.bookmarks.BookmarkRepository
import app.bookmarks2.DraftBookmarkItem
import app.bookmarks2.DraftCategory
import app.di.AppComponent
import app.types.PreferenceStore
import backend.BackendServer
import bookmarkdata.BookmarksRetriever
import bookmarks.BookmarkSaver
import com.brabedor.datatransferapp.filesharing.App
import common.DispatcherProvider
import contacts2.ContactsModule
import dialogs.DialogProvider
import json.JsonEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.BackupFeature
import model.BackupMode
import model.BackupType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permission.AppPermissionManager
import retrofit2.Retrofit
import secrets.AppSecrets
import strings.StringResource
import usage.FeatureUsageChecker
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Backup and restore of bookmarks (a screen of another version that nothing reaches, so
 * its view model is built here over the app's own bookmarks, preferences and Retrofit client):
 * the processing screen's local backup writes the bookmarks to filesDir/Backups/bookmarks.json,
 * and its restore of that file adds them back to the bookmarks.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessingBookmarksTest {

    @Test
    fun aLocalBookmarksBackupIsWrittenAndRestored() {
        val backend = BackendServer.start()
        val app = ApplicationProvider.getApplicationContext<App>()
        val component = app.generatedComponent() as AppComponent
        val repository = component.bookmarkRepositoryProvider.get() as BookmarkRepository
        val work = runBlocking(Dispatchers.IO) {
            repository.addCategory(DraftCategory("Work")).also {
                repository.addBookmark(DraftBookmarkItem("Docs", "https://example.org/docs", it.id))
            }
        }
        val strings = object : StringResource {
            override fun getString(resId: Int, vararg formatArgs: Any?) = app.getString(resId, *formatArgs)
        }
        val preferences = component.preferenceStoreProvider.get() as PreferenceStore
        val permissions = AppPermissionManager(app, AppComponent.provideMessageHelper(component))
        val retrofit = component.retrofitProvider.get() as Retrofit
        fun processing(mode: BackupMode, fileName: String?) = ProcessingViewModel(
            app, DispatcherProvider(0), strings, FeatureUsageChecker(preferences),
            component.contactsRepositoryProvider.get() as ContactsModule, BookmarksRetriever(repository, permissions), permissions,
            FileDownloader(app, component.okHttpClient()), BookmarkSaver(app, repository),
            DialogProvider(AppComponent.provideResourceProvider(component)),
            BackupApi(retrofit.create(backupapi.BackupApi::class.java), backend.url()), AppSecrets(preferences),
            JsonEngine(com.squareup.moshi.Moshi.Builder().build()),
            SavedStateHandle(mapOf("backupType" to BackupType.LOCAL_BACKUP, "feature" to BackupFeature.BOOKMARKS, "mode" to mode, "fileName" to fileName)),
        )

        processing(BackupMode.CREATE, null)
        val backup = File(app.filesDir, "Backups/bookmarks.json")
        waitFor { backup.exists() }
        val saved = org.json.JSONArray(backup.readText()).getJSONObject(0)
        assertEquals(listOf("Docs", "https://example.org/docs", work.id), listOf("name", "link", "categoryId").map { saved.getString(it) })

        processing(BackupMode.RESTORE, "bookmarks.json")
        waitFor { runBlocking(Dispatchers.IO) { repository.getBookmarkItems(work.id).first() }.size == 2 }
        assertEquals(listOf("Docs", "Docs"), runBlocking(Dispatchers.IO) { repository.getBookmarkItems(work.id).first() }.map { it.name })
    }

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
