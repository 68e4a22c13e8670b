package app.core2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import app.network.ConnectionState
import common.DispatcherProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import testing.waitFor

/**
 * Clone, choosing the network: the monitor the connection screens ask counts a network
 * only when it reaches the internet and is validated; a validated Wi-Fi makes the phone connected
 * over Wi-Fi and not over cellular; a lost Wi-Fi is reported as off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectivityMonitorTest {

    @Test
    fun countsOnlyValidatedNetworksByTheirTransport() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).clearAllNetworks()
        val monitor = ConnectivityMonitor(NetworkMonitor(manager, DispatcherProvider(28)), manager, DispatcherProvider(28))

        val wifi = ShadowNetwork.newInstance(7)
        shadowOf(manager).addNetwork(
            wifi,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true),
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(wifi, capabilities)
        // Reaching the internet is not enough until the network is validated.
        assertFalse(monitor.isConnected())

        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(wifi, capabilities)
        assertTrue(monitor.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
        assertFalse(monitor.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        assertTrue(monitor.isConnected())

        // The Wi-Fi reported (once the monitor listens), then lost: the monitor's Wi-Fi state
        // follows it.
        waitFor {
            shadowOf(manager).networkCallbacks.forEach { it.onAvailable(wifi) }
            monitor.wifiChannel.replayCache == listOf(ConnectionState.WIFI)
        }
        shadowOf(manager).removeNetwork(wifi)
        shadowOf(manager).networkCallbacks.forEach { it.onLost(wifi) }
        waitFor { monitor.wifiChannel.replayCache == listOf(ConnectionState.UNKNOWN) }
    }
}
