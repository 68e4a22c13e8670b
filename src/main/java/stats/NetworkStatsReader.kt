package stats

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import app.netmonitor.AppComponents
import java.net.Inet4Address

/**
 * Reads the signal, IP address, link speed and gateway of the active network from the device
 * (WifiManager, ConnectivityManager and the network's LinkProperties).
 */
class NetworkStatsReader(private val components: AppComponents) {

    @Suppress("DEPRECATION")
    fun read(): NetworkStats {
        val context = components.context as Context
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val link = connectivity?.activeNetwork?.let { connectivity.getLinkProperties(it) }
        val wifiInfo = wifi?.connectionInfo?.takeIf { wifi.isWifiEnabled && it.networkId != -1 }

        val ipAddress = link?.linkAddresses?.map { it.address }
            ?.let { addresses -> addresses.firstOrNull { it is Inet4Address } ?: addresses.firstOrNull() }
            ?.hostAddress
        val gateway = link?.routes?.firstOrNull { it.isDefaultRoute && it.gateway?.isAnyLocalAddress == false }
            ?.gateway?.hostAddress
        return NetworkStats(
            signal = wifiInfo?.let { "${it.rssi} dBm" },
            ipAddress = ipAddress,
            linkSpeed = wifiInfo?.linkSpeed?.takeIf { it > 0 }?.let { "$it ${WifiInfo.LINK_SPEED_UNITS}" },
            gateway = gateway
        )
    }
}
