/*
 * Reads Wi-Fi and interface details through WifiManager and NetworkInterface for the NetworkHelper
 * contract. The secondary constructor builds the Wi-Fi service and an adapter over the analytics
 * logger. Only localIpAddress logs an event.
 */
package app.core2

import android.content.Context
import android.net.wifi.WifiManager
import androidx.compose.ui.platform.b1_2
import analytics.AnalyticsProvider
import android.os.Build
import net.valnelor.AndroidImageHelper
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections
import logging.EventLogger
import network.NetworkHelper

class WifiInfoProvider(
    val wifiManager: WifiManager,
    private val osVersionChecker: AndroidImageHelper,
    private val eventLogger: EventLogger
) : NetworkHelper {
    /** As the generated code builds it: the Wi-Fi service of the application [context]. */
    constructor(context: Context, wifiHelper: b1_2) : this(
        wifiHelper.a.getSystemService(Context.WIFI_SERVICE) as WifiManager,
        AndroidImageHelper(),
        AnalyticsProvider.provideEventLogger().let { logger ->
            object : EventLogger {
                // Forwards events unchanged; logScreen below maps onto the provider's
                // logScreenView.
                override fun logEvent(name: String, params: Map<String, Any?>) = logger.logEvent(name, params)

                override fun logScreen(screenName: String) = logger.logScreenView(screenName)
            }
        }
    )

    override fun currentSsid(): String? {
        if (osVersionChecker.isAtLeastS()) {
            // The SSID is trimmed before comparison, so surrounding whitespace never defeats the
            // placeholder check.
            val ssid = wifiManager.connectionInfo.ssid.trim()
            return if (ssid == "<unknown ssid>") null else ssid
        }
        // Older versions can also report the placeholder, which is returned as null.
        val ssid = wifiManager.connectionInfo.ssid.trim()
        return if (ssid == "<unknown ssid>") null else ssid
    }

    override fun localIpAddress(): String {
        var ipAddress: String? = null
        val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
        for (networkInterface in interfaces) {
            val addresses = Collections.list(networkInterface.inetAddresses)
            for (address in addresses) {
                if (address is Inet4Address && !address.isLoopbackAddress) {
                    ipAddress = address.hostAddress
                    break
                }
            }
            if (ipAddress != null) {
                break
            }
        }
        eventLogger.logEvent(
            "get_ip_address",
            mapOf(
                "androidVersion" to Build.VERSION.SDK_INT.toString(),
                "ipAddress" to (ipAddress ?: "No Ip Found")
            )
        )
        return ipAddress ?: ""
    }

    override fun is5GHz(): Boolean {
        val wifiInfo = wifiManager.connectionInfo

        if (wifiInfo != null) {
            val frequency = wifiInfo.frequency
            // The range is inclusive and in MHz: 5180 gives true, while 2412 gives false.
            return frequency in 4915..5825
        }

        return false
    }
}

/** Whether the device runs Android 12 (S) or later, where Wi-Fi hides an unavailable SSID. */
private fun AndroidImageHelper.isAtLeastS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
