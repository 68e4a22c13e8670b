package com.zalrozo.beam.share

import android.app.AppOpsManager
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.zalrozo.beam.clutterfly.StorageStartTest.TestMediaStore
import com.zalrozo.beam.share.presentation.activity.ShareTransferActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import testing.idle
import testing.shows
import testing.startResolved
import testing.tapSwitch
import testing.tapText
import testing.texts
import testing.waitFor
import transfer.TransferRouteName

/**
 * Send on the share home opens the share transfer on the content selection, as the sender, whose
 * pictures tab lists the images that MediaStore holds (with the storage permission); a tap on its
 * checkbox selects it, and Send goes on to the selection confirmation, which lists it (a tap there
 * unselects it and goes back); its Send saves the selection and opens the network choice as the
 * sender, whose Wi-Fi goes on to the sender's connection.
 */
@RunWith(RobolectricTestRunner::class)
class ShareSendSelectionTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun sendOpensTheContentSelectionWithThePictures() {
        ShadowEnvironment.addExternalDir("sdcard") // all-files access, which the selection's permission check reads
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ALLOWED)
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "beach.jpg")
            put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/beach.jpg")
            put(MediaStore.MediaColumns.SIZE, 2048L)
        })
        val home = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/share")))
        assertTrue(tapText(home.window.decorView, "Continue"))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
        assertTrue(tapText(home.window.decorView, "Send"))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }

        val next = shadowOf(home).nextStartedActivity
        assertEquals(ShareTransferActivity::class.java.name, next.component!!.className)
        assertEquals(TransferRouteName.CONTENT_SELECTION, next.getSerializableExtra("transfer_start_route_name"))
        val transfer = Robolectric.buildActivity(ShareTransferActivity::class.java, next).setup().get()
        var shown = texts(transfer.window.decorView)
        val deadline = System.currentTimeMillis() + 5000
        while ("beach.jpg" !in shown && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            shown = texts(transfer.window.decorView)
        }
        assertTrue(shown.toString(), "Pictures" in shown && "beach.jpg" in shown)

        // A tap on the picture's checkbox selects it.
        assertTrue(tapSwitch(transfer.window.decorView))
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        assertEquals(listOf(ToggleableState.On), toggles(transfer.window.decorView))

        // Send goes on to the selection confirmation, which lists the selected picture under its type.
        assertTrue(tapText(transfer.window.decorView, "Send"))
        idle()
        shown = texts(transfer.window.decorView)
        assertTrue(shown.toString(), "Selected data" in shown && "Pictures" in shown && "beach.jpg" in shown)

        // A tap on it there unselects it: with nothing left, the confirmation goes back to the selection.
        assertTrue(tapText(transfer.window.decorView, "beach.jpg"))
        idle()
        assertTrue("Selected data" !in texts(transfer.window.decorView))
        assertEquals(listOf(ToggleableState.Off), toggles(transfer.window.decorView))

        // Selected again, Send on the confirmation saves the selection and opens the network
        // choice as the sender, whose Wi-Fi goes on to the sender's connection.
        assertTrue(tapSwitch(transfer.window.decorView))
        idle()
        assertTrue(tapText(transfer.window.decorView, "Send"))
        waitFor { shows(transfer.window.decorView, "Selected data") }
        assertTrue(tapText(transfer.window.decorView, "Send"))
        waitFor { shows(transfer.window.decorView, "Choose protocol local wifi message") }
        assertTrue(tapText(transfer.window.decorView, "Wifi"))
        waitFor { shows(transfer.window.decorView, "Share sender qr description") }
    }

    /** The toggle states (checkboxes) that the Compose roots under [view] show, in order. */
    private fun toggles(view: View): List<ToggleableState> = when (view) {
        is RootForTest -> toggles(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { toggles(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun toggles(node: SemanticsNode): List<ToggleableState> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.ToggleableState)) + node.children.flatMap { toggles(it) }
}
