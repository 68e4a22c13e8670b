package com.zalrozo.beam.share

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.types.PreferenceStore
import belnoza.FeatureModule
import com.brabedor.datatransferapp.filesharing.App
import feature.usage.FirstTimeUsageChecker
import backend.BackendServer
import com.zalrozo.beam.share.presentation.activity.BeamMainActivity
import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import testing.shows
import testing.startResolved
import testing.tapText

/**
 * The share module's start: the dashboard's card (deep link bradevan://module/share) opens its
 * first screen, the consent screen, whose Continue keeps the consent and goes on to the share
 * home, where back closes the share; and a file that another app sends (SEND, or several: SEND_MULTIPLE) goes through the splash to the share
 * module, with the file, whose content selection offers it on its files tab.
 */
@RunWith(RobolectricTestRunner::class)
class ShareStartTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theShareCardOpensTheShareModuleThenItsHome() {
        val activity = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/share")))
        assertTrue(activity is BeamMainActivity)
        assertTrue(shows(activity.window.decorView, "Share module"))

        assertTrue(tapText(activity.window.decorView, "Continue"))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        val view = activity.window.decorView
        assertTrue(shows(view, "Send") && shows(view, "Share send button description"))
        assertTrue(shows(view, "Receive") && shows(view, "Share receive button description"))
        assertTrue(!shows(view, "Share module"))
        // The consent is kept: the share module is no longer on its first use.
        val store = ((context as App).generatedComponent() as AppComponent).preferenceStoreProvider.get() as PreferenceStore
        assertTrue(!FirstTimeUsageChecker(store).checkFirstTimeUsage(FeatureModule.SHARE, false))

        // Back on the home goes through its view model (no interstitial ready): the share closes.
        (activity as BeamMainActivity).onBackPressedDispatcher.onBackPressed()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSentPictureReachesTheShareModule() {
        val picture = Uri.parse("content://com.example.gallery/images/photo.png")
        val bytes = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        shadowOf(context.contentResolver).registerInputStream(picture, ByteArrayInputStream(bytes))
        val share = throughTheSplash(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture), listOf("0_photo.png"))
        // The splash keeps a copy of the file for the share screens.
        assertArrayEquals(bytes, File(context.cacheDir, "shared_files/0_photo.png").readBytes())
        assertEquals(listOf(picture), share.intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
    }

    /** Several files (SEND_MULTIPLE, its stream list) reach the selection's files tab together. */
    @Test
    fun sentFilesReachTheShareModule() {
        val files = listOf("a.png", "b.png").map { Uri.parse("content://com.example.gallery/images/$it") }
        files.forEach { shadowOf(context.contentResolver).registerInputStream(it, ByteArrayInputStream(it.toString().toByteArray())) }
        val share = throughTheSplash(Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files)), listOf("0_a.png", "1_b.png"))
        assertEquals(files, share.intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
    }

    /**
     * Another app's [send] started: the splash passes it on as the content-shared intent to the
     * share module, whose content selection (its deep link) shows the copied files [names] on its
     * files tab; returns the share module's activity.
     */
    private fun throughTheSplash(send: Intent, names: List<String>): Activity {
        BackendServer.start()
        ShadowEnvironment.addExternalDir("sdcard") // all-files access, which the selection's permission check reads
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ALLOWED)
        val splash = startResolved(send)

        var next: Intent? = null
        val until = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            next = shadowOf(splash).nextStartedActivity
            Thread.sleep(50)
        }
        assertEquals("com.zalrozo.share.android.action.CONTENT_SHARED", next!!.action)

        val share = startResolved(next)
        assertTrue(share is BeamMainActivity)
        // The content-shared intent opens the content selection (its deep link) on its files tab.
        val deadline = System.currentTimeMillis() + 5000
        while (!names.all { shows(share.window.decorView, it) } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(shows(share.window.decorView, "Files") && names.all { shows(share.window.decorView, it) })
        return share
    }
}
