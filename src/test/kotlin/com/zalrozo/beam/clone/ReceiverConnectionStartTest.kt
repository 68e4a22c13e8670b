package com.zalrozo.beam.clone

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import testing.shows
import testing.startResolved
import testing.tapText
import testing.texts
import testing.waitFor

/**
 * The new phone's receive: from the clone module's start, on Wi-Fi with the settings and location
 * permissions and location on, the type selection's Receive opens the receiver connection screen,
 * which shows this phone's pairing QR code.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiverConnectionStartTest {

    /** Lets the navigation run and lays the window out, so that lazy lists compose their items. */
    private fun settle(view: View) = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test
    fun receiveShowsTheReceiverConnectionScreen() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_SETTINGS)
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetwork.newInstance(7)
        shadowOf(manager).addNetwork(
            wifi,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true),
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(wifi, capabilities)

        val main = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/clone")))
        val view = main.window.decorView
        assertTrue(tapText(view, "Continue"))
        settle(view)
        assertTrue(texts(view).toString(), tapText(view, "Receive"))
        settle(view)
        assertTrue(texts(view).toString(), shows(view, "Smart clone"))
        assertTrue(shows(view, "Qr code description receiver"))
        assertTrue(shows(view, "Clone activation code receiver description"))
        // The pairing QR code (DI case 50's view model draws it off the main thread) is shown.
        waitFor { showsImage(view, "Qr code description receiver") }
    }

    /** Whether a Compose root under [view] shows an image described by [description]. */
    private fun showsImage(view: View, description: String): Boolean = when (view) {
        is RootForTest -> hasImage(view.semanticsOwner.unmergedRootSemanticsNode, description)
        is ViewGroup -> (0 until view.childCount).any { showsImage(view.getChildAt(it), description) }
        else -> false
    }

    private fun hasImage(node: SemanticsNode, description: String): Boolean =
        (node.config.getOrNull(SemanticsProperties.Role) == Role.Image &&
            description in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) ||
            node.children.any { hasImage(it, description) }
}
