package z2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.zenvira.smartio.models.ConnectedNetInfo

/** This device's platform, model and system version, as the older version sends them. */
object DeviceInfo {
    @JvmStatic fun getPlatformName(detailed: Boolean): String = if (detailed) "Android " + Build.VERSION.RELEASE else "Android"
    @JvmStatic fun getOsName(detailed: Boolean) = getPlatformName(detailed)
    @JvmStatic fun getOsVersion() = getOsVersion(false)
    /** The platform line this phone runs (compared with the other phone's). */
    @JvmStatic fun getLine(detailed: Boolean) = getPlatformName(detailed)
    @JvmStatic fun getDeviceName(context: Context, withModel: Boolean) = device.DeviceNames.getDeviceName(context, withModel)
    @JvmStatic fun getModel(): String = Build.MANUFACTURER + " " + Build.MODEL
    @JvmStatic fun getOsVersion(withName: Boolean): String = if (withName) "Android " + Build.VERSION.RELEASE else Build.VERSION.RELEASE
    /** The device id is not readable by apps since Android 10; the older version sent an empty one. */
    @JvmStatic fun getImei(): String = ""

    @JvmStatic fun getDeviceId(): String = com.zenvira.smartio.App.getInstance().deviceId ?: ""

    /** This device as the cloud account lists it: os, model, imei, timezone (JSON). */
    @JvmStatic fun getPhoneInfo(): String = org.json.JSONObject()
        .put("os", getOsVersion(true)).put("model", getModel()).put("imei", getImei())
        .put("timezone", java.util.TimeZone.getDefault().id).toString()

    @JvmStatic fun getNetInfo(context: Context) = getConnectedNetInfo(context)
    @JvmStatic fun getPlatform(detailed: Boolean) = getPlatformName(detailed)
    @JvmStatic fun hasNetwork() = isInternetAvailable()
    @JvmStatic fun isInternetAvailable() = checkNetwork(com.zenvira.smartio.App.getAppContext())
    @JvmStatic fun isInternetConnected() = isInternetAvailable()
    @JvmStatic fun isWifiConnected() = getConnectedNetInfo(com.zenvira.smartio.App.getAppContext()).isConnectedWifi

    /** Whether the active network is up. */
    @JvmStatic fun checkNetwork(context: Context) = getConnectedNetInfo(context).isConnected

    /** Whether the active network is up, and whether it is Wi-Fi or cellular. */
    @JvmStatic
    fun getConnectedNetInfo(context: Context): ConnectedNetInfo {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
        return ConnectedNetInfo().apply {
            isConnected = caps != null
            isConnectedWifi = caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            isConnectedCellular = caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        }
    }
}
