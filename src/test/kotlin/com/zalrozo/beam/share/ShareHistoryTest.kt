package com.zalrozo.beam.share

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.brabedor.datatransferapp.filesharing.App
import com.zalrozo.migration.persistence.MigrationDatabase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.idle
import testing.shows
import testing.startResolved
import testing.tapText
import testing.waitFor

/**
 * The share home lists the transferred files; its History opens the share history, which lists the transferred files that the
 * migration database keeps, under their category.
 */
@RunWith(RobolectricTestRunner::class)
class ShareHistoryTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theHomesHistoryListsTheTransferredFiles() {
        val database = ((context as App).generatedComponent() as AppComponent).migrationDatabaseProvider.get() as MigrationDatabase
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO `TransferredFile` (`file_name`, `file_path`, `transferred_time`, `capability`) VALUES (?, ?, ?, ?)",
            arrayOf<Any>("holiday.jpg", "/sdcard/Download/holiday.jpg", 1_700_000_000_000L, "PICTURES"))

        val activity = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/share")))
        assertTrue(tapText(activity.window.decorView, "Continue"))
        // The home lists the history's files itself (its view model's history collector).
        waitFor { shows(activity.window.decorView, "holiday.jpg") }
        assertTrue(tapText(activity.window.decorView, "History"))
        waitFor { shows(activity.window.decorView, "Pictures") }
        assertTrue(shows(activity.window.decorView, "holiday.jpg") && !shows(activity.window.decorView, "Send"))
    }
}
