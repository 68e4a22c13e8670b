package com.zalrozo.beam.clone.presentation.pending.tasks

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.brabedor.datatransferapp.filesharing.App
import com.zalrozo.migration.persistence.MigrationDatabase
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.shows
import testing.startResolved
import testing.tapText

/**
 * Pending tasks after a transfer (job 20): while the migration database still holds an application
 * that a transfer received, the clone's type selection says actions are pending; its Ok opens the
 * pending tasks screen.
 */
@RunWith(RobolectricTestRunner::class)
class PendingTasksStartTest {

    private fun settle(view: android.view.View, text: String) {
        repeat(50) {
            if (shows(view, text)) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun aReceivedApplicationLeftToInstallOpensThePendingTasks() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        (component.migrationDatabaseProvider.get() as MigrationDatabase).openHelper.writableDatabase.execSQL(
            "INSERT INTO Application (name, package, version, code, apk_path) VALUES ('Notes', 'com.example.notes', '1.0', 1, '/apks/notes.apk')"
        )
        val activity = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/clone")))
        val view = activity.window.decorView
        assertTrue(tapText(view, "Continue"))
        settle(view, "Still pending actions to")
        assertTrue(shows(view, "Actions pending"))
        assertTrue(shows(view, "Still pending actions to"))

        assertTrue(tapText(view, "Ok"))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        // The pending tasks screen (its title) in the type selection's place.
        assertTrue(shows(view, "Actions pending"))
        assertFalse(shows(view, "Feature phone clone title"))
    }
}
