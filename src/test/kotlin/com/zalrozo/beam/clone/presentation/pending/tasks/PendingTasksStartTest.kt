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
import testing.waitFor
import android.content.IntentSender
import android.content.pm.PackageInstaller
import com.zalrozo.apk.installer.impl.installer.PackageInstallerApi21
import java.io.File
import org.junit.Assert.assertEquals
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowPackageInstaller

/**
 * Pending tasks after a transfer: while the migration database still holds an application
 * that a transfer received, the clone's type selection says actions are pending; its Ok opens the
 * pending tasks screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PendingTasksStartTest.SessionWithProgress::class])
class PendingTasksStartTest {

    /**
     * Robolectric's installer session as the system's: with the staging progress that the app's copy
     * sets, and a commit that keeps its status receiver for the system's answers (Robolectric's
     * commit answers at once, with no status).
     */
    @Implements(PackageInstaller.Session::class)
    class SessionWithProgress : ShadowPackageInstaller.ShadowSession() {
        var progress = 0f
        var statusReceiver: IntentSender? = null

        @Implementation
        fun setStagingProgress(progress: Float) {
            this.progress = progress
        }

        @Implementation
        override fun commit(statusReceiver: IntentSender) {
            this.statusReceiver = statusReceiver
        }
    }

    private fun settle(view: android.view.View, text: String) {
        repeat(50) {
            if (shows(view, text)) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    /** From the clone's start, the pending tasks' Ok, then Install applications: the list showing [application]. */
    private fun toTheInstallList(application: String): android.app.Activity {
        val activity = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/clone")))
        val view = activity.window.decorView
        assertTrue(tapText(view, "Continue"))
        settle(view, "Still pending actions to")
        assertTrue(tapText(view, "Ok"))
        settle(view, "Install applications")
        assertTrue(tapText(view, "Install applications"))
        settle(view, application)
        return activity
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

        // Done: (no interstitial ready) the clone's completed screen.
        assertTrue(tapText(view, "Done"))
        settle(view, "Start another clone")
        assertTrue(shows(view, "Start another clone"))
    }

    /**
     * The pending task installs a received application: its APKs go into a PackageInstaller
     * session, which is committed; the system asks the user (the installer's confirmation screen
     * opens), then reports success and the row shows Installed.
     */
    @Test
    fun aReceivedApplicationIsInstalledThroughAnInstallerSession() {
        val context = ApplicationProvider.getApplicationContext<App>()
        val apk = File(context.filesDir, "apks/com.example.notes/base.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(20_000) { it.toByte() }) }
        val component = context.generatedComponent() as AppComponent
        (component.migrationDatabaseProvider.get() as MigrationDatabase).openHelper.writableDatabase.execSQL(
            "INSERT INTO Application (name, package, version, code, apk_path) VALUES ('Notes', 'com.example.notes', '1.0', 1, ?)", arrayOf(apk.path)
        )
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        // The manifest's start-up provider, as Android creates it: its initializers (the APK installer's) run.
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        val view = toTheInstallList("Notes").window.decorView
        assertTrue(shows(view, "Install"))

        assertTrue(tapText(view, "Install"))
        val installer = shadowOf(context.packageManager.packageInstaller)
        val sessions = ReflectionHelpers.getField<Map<Int, PackageInstaller.Session>>(installer, "sessions")
        waitFor { sessions.values.any { Shadow.extract<SessionWithProgress>(it).statusReceiver != null } }
        val session = Shadow.extract<SessionWithProgress>(sessions.values.single())
        assertEquals(1f, session.progress)

        // The system asks the user to confirm (its status broadcast to the session's receiver, with
        // its confirmation request): the installer's confirmation screen opens.
        val confirm = Intent("android.content.pm.action.CONFIRM_INSTALL")
        context.sendBroadcast(
            Intent(context, com.zalrozo.apk.installer.impl.installer.InstallationEventsReceiver::class.java)
                .setAction("${context.packageName}.INSTALL_COMPLETE")
                .putExtra(PackageInstaller.EXTRA_SESSION_ID, sessions.keys.single())
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm)
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PackageInstallerApi21.InstallLauncherActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)

        // Once confirmed, the session succeeds (through the receiver the app committed it with).
        session.statusReceiver!!.sendIntent(context, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS), null, null)
        settle(view, "Installed")
        assertTrue(shows(view, "Installed"))
        assertFalse(shows(view, "Install"))
    }

    /** An application received without its APK falls back to its store page; its row stays to install. */
    @Test
    fun anApplicationWithoutItsApkOpensItsStorePage() {
        val context = ApplicationProvider.getApplicationContext<App>()
        val component = context.generatedComponent() as AppComponent
        (component.migrationDatabaseProvider.get() as MigrationDatabase).openHelper.writableDatabase.execSQL(
            "INSERT INTO Application (name, package, version, code, apk_path) VALUES ('Maps', 'com.example.maps', '2.0', 2, NULL)"
        )
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        val activity = toTheInstallList("Maps")
        val view = activity.window.decorView

        assertTrue(tapText(view, "Install"))
        var store: Intent? = null
        waitFor { store = shadowOf(activity).nextStartedActivity; store != null }
        assertEquals(Intent.ACTION_VIEW, store!!.action)
        assertEquals("market://details?id=com.example.maps", store!!.dataString)
        assertTrue(shows(view, "Install"))
    }
}
