package device

import android.content.Context
import android.os.Build
import android.provider.Settings

/** The name that the user gave this device, else its model. */
object DeviceNames {
    /** This phone's IPv4 address on its Wi-Fi, else on its hotspot's interface ("" where it has none). */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getIpAddress(context: Context): String {
        val wifi = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager).connectionInfo?.ipAddress ?: 0
        if (wifi != 0) return (0..3).joinToString(".") { ((wifi shr (8 * it)) and 0xff).toString() }
        // The hotspot shares the default network (mobile data): that network's interface is not the hotspot's.
        val upstream = context.getSystemService(android.net.ConnectivityManager::class.java)?.run { activeNetwork?.let { getLinkProperties(it) }?.interfaceName }
        return java.net.NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback && it.name != upstream }.flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is java.net.Inet4Address }?.hostAddress ?: ""
    }

    @JvmStatic fun getName(context: Context, withModel: Boolean) = getDeviceName(context, withModel)
    @JvmStatic
    fun getDeviceLabel(context: Context, withModel: Boolean) = getDeviceName(context, withModel)

    @JvmStatic
    fun getDeviceName(context: Context, withModel: Boolean): String {
        val name = Settings.Global.getString(context.contentResolver, "device_name")
        return if (name.isNullOrEmpty()) Build.MODEL else if (withModel) "$name (${Build.MODEL})" else name
    }
}
