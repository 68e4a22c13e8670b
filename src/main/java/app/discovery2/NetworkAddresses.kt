package app.discovery2

import android.content.Context
import android.net.wifi.WifiManager
import device.DeviceNames

/** This phone's address on its Wi-Fi (or hotspot). */
internal fun getIpAddress(context: Context): String = DeviceNames.getIpAddress(context)

/**
 * The Wi-Fi's subnet mask, dotted; throws where the Wi-Fi gives none (the discovery then calls
 * only this phone's own address).
 */
@Suppress("DEPRECATION")
internal fun getSubnetMask(context: Context): String {
    val mask = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).dhcpInfo?.netmask ?: 0
    check(mask != 0) { "no subnet mask" }
    return (0..3).joinToString(".") { ((mask shr (8 * it)) and 0xff).toString() }
}

internal fun getDeviceName(context: Context, withModel: Boolean): String = DeviceNames.getDeviceName(context, withModel)
