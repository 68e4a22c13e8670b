package com.zalrozo.beam.clutterfly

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
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.clutterfly.presentation.activity.StorageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The storage cleaner's start: the dashboard's storage deep link resolves to StorageActivity (so do
 * its WhatsApp media and similar images actions), whose navigation host opens, on the module's
 * first use, on the consent screen.
 */
@RunWith(RobolectricTestRunner::class)
class StorageStartTest {

    @Test
    fun theStorageDeepLinkOpensTheConsentScreen() {
        val texts = start(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/storage")))
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.lb_consent_screen_description)))
        // The dashboard's WhatsApp media and similar images rows reach the same activity by their actions.
        for (action in listOf("OPEN_WHATSAPP_MEDIA", "OPEN_SIMILAR_IMAGES")) {
            val info = context.packageManager.resolveActivity(Intent("com.zalrozo.storage.android.action.$action"), 0)
            assertEquals(StorageActivity::class.java.name, info?.activityInfo?.name)
        }
    }

    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    /** Starts the activity that the manifest resolves for [intent]; the texts its screen shows. */
    private fun start(intent: Intent): List<String> {
        val info = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(StorageActivity::class.java.name, info.name)
        val activity = Robolectric.buildActivity(StorageActivity::class.java, intent.setClassName(context, info.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        return texts(activity.window.decorView)
    }

    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
