package com.zalrozo.network.information.ui.activity

import android.app.Activity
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.grantNetworkInformationPermissions
import testing.tapText
import testing.texts
import java.util.concurrent.TimeUnit

/**
 * The dashboard's network card opens bradevan://module/network_information, which the
 * manifest resolves to NetworkInformationActivity; its nav host opens on the consent screen, whose
 * Continue (the view model's Init) opens the permission screen while the module's permissions are
 * missing, and with them granted goes on to the network information screen and its rows.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkInformationStartTest {

    @Test
    fun theDeepLinkOpensTheConsentScreenThenTheNetworkInformation() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/network_information"))
        val resolved = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(NetworkInformationActivity::class.java.name, resolved)

        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(resolved) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent.setClassName(context, resolved)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)

        val texts = texts(activity.window.decorView)
        assertTrue(texts.toString(), "Network information" in texts)
        assertTrue(texts.toString(), "Network information description" in texts)

        assertTrue(tapText(activity.window.decorView, "Continue"))
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        // The permission screen asks for them in the consent screen's place.
        assertTrue(texts(activity.window.decorView).toString(), "Continue" !in texts(activity.window.decorView))
        grantNetworkInformationPermissions()
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        assertTrue(tapText(activity.window.decorView, "Continue"))
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val rows = texts(activity.window.decorView)
        assertEquals(rows.toString(), listOf("Network name", "--", "Network type", "--", "Ip address", "--", "Encryption", "--", "Speed test", "Data usage"), rows)
    }
}
