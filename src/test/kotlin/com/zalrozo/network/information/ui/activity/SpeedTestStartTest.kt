package com.zalrozo.network.information.ui.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import speedtestserver.SpeedTestServer
import testing.grantNetworkInformationPermissions
import testing.idle
import testing.startResolved
import testing.tapText
import testing.texts
import testing.waitFor

/**
 * The speed test from the module's start: the network information screen's "Speed test" opens the
 * speed test screen, which fetches speedtest.net's lists (the local stand-in, named by the setting
 * app.speedtest.url, which lists itself as the one server), shows the chosen server and the client's
 * provider, pings it, measures the download against it and shows the speed it computes, then goes on
 * to the upload.
 */
@RunWith(RobolectricTestRunner::class)
class SpeedTestStartTest {

    @Test
    fun speedTestMeasuresAgainstTheChosenServer() = SpeedTestServer().use { server ->
        System.setProperty("app.speedtest.url", server.baseUrl())
        // Connected over Wi-Fi: a validated network with internet.
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        grantNetworkInformationPermissions()
        val activity = startResolved(Intent(Intent.ACTION_VIEW, Uri.parse("bradevan://module/network_information")))
        assertTrue(tapText(activity.window.decorView, "Continue"))
        idle()
        assertTrue(tapText(activity.window.decorView, "Speed test"))
        val view = activity.window.decorView
        // The server is chosen from the stand-in's lists first; the upload starts once the
        // download is measured, its first reading 0.0 Mbps.
        waitFor { "Local" in texts(view) }
        waitFor { texts(view).let { it.lastIndexOf("Upload") in 0 until it.size - 1 && it[it.lastIndexOf("Upload") + 1] != "- Mbps" } }
        val shown = texts(view)
        val download = shown[shown.lastIndexOf("Download") + 1]
        assertTrue(shown.toString(), shown.containsAll(listOf("Local", "Loopback")))
        assertTrue(shown.toString(), shown[shown.lastIndexOf("Ping") + 1] != "- ms")
        assertTrue(shown.toString(), download.removeSuffix(" Mbps").toDouble() > 0.0)
        assertTrue(server.bytesServed.get() > 0)
    }
}
