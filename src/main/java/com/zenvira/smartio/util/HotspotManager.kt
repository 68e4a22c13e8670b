package com.zenvira.smartio.util

import android.content.Context
import android.os.Build
import org.json.JSONObject

/** The transfer screens' hotspot calls, over [HotspotUtils]' reservation and state. */
object HotspotManager {
    @JvmStatic fun disableHotspot(context: Context) = HotspotUtils.release(context)
    @JvmStatic fun isHotspotActive(context: Context) = HotspotUtils.isHotspotEnabled(context)
    @JvmStatic fun getWifiApState(context: Context) = HotspotUtils.getWifiApState(context)
    @JvmStatic fun setOnHotspotStoppedListener(listener: Runnable?) = HotspotUtils.setOnHotspotOffListener(listener?.let { { it.run() } })

    /** The hotspot that this phone holds: ssid, password, security (empty where it holds none). */
    @JvmStatic
    fun getHotspotInfo(context: Context): JSONObject {
        val info = JSONObject()
        val reservation = HotspotUtils.reservation ?: return info
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val config = reservation.softApConfiguration
            @Suppress("DEPRECATION")
            info.put("ssid", config.ssid).put("password", config.passphrase).put("security", if (config.passphrase.isNullOrEmpty()) "OPEN" else "WPA2")
        } else {
            @Suppress("DEPRECATION")
            val config = reservation.wifiConfiguration
            info.put("ssid", config?.SSID).put("password", config?.preSharedKey).put("security", if (config?.preSharedKey.isNullOrEmpty()) "OPEN" else "WPA2")
        }
        return info
    }

    /** What the sending phone hears of adding the receiver's hotspot to its networks. */
    interface HotspotCallback {
        fun onLocationDisabled()
        fun onAlreadyConnected()
        fun onSuccess()
        fun onFailure(reason: Any?)
        fun onRemovePasswordFailed(ssid: String)
    }

    private val suggestions = HashMap<String, android.net.wifi.WifiNetworkSuggestion>()

    private fun wifi(context: Context) = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager

    /** Adds the receiver's hotspot ([hotspotInfo]: ssid, password) to this phone's networks, for it to join. */
    @Suppress("DEPRECATION", "MissingPermission")
    @JvmStatic
    fun connect(context: Context, hotspotInfo: String, address: String, callback: HotspotCallback) {
        val info = JSONObject(hotspotInfo)
        val ssid = info.optString("ssid")
        val password = info.optString("password")
        if (!com.zenvira.smartio.AppUtils.isLocationEnabled(context)) return callback.onLocationDisabled()
        if (com.zenvira.smartio.AppUtils.getConnectedSsid(context).trim('"') == ssid) return callback.onAlreadyConnected()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val suggestion = android.net.wifi.WifiNetworkSuggestion.Builder().setSsid(ssid)
                .apply { if (password.isNotEmpty()) setWpa2Passphrase(password) }.build()
            val status = wifi(context).addNetworkSuggestions(listOf(suggestion))
            if (status == android.net.wifi.WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS ||
                status == android.net.wifi.WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_DUPLICATE) {
                suggestions[ssid] = suggestion
                callback.onSuccess()
            } else callback.onFailure(status)
            return
        }
        if (!removeNetwork(context, ssid)) return callback.onRemovePasswordFailed(ssid)
        val config = android.net.wifi.WifiConfiguration().apply {
            SSID = "\"$ssid\""
            if (password.isEmpty()) allowedKeyManagement.set(android.net.wifi.WifiConfiguration.KeyMgmt.NONE) else preSharedKey = "\"$password\""
        }
        val id = wifi(context).addNetwork(config)
        if (id != -1 && wifi(context).enableNetwork(id, true)) callback.onSuccess() else callback.onFailure(id)
    }

    /** Forgets the network [ssid] that this phone was given; false where one of them can't be removed. */
    @Suppress("DEPRECATION", "MissingPermission")
    @JvmStatic
    fun removeNetwork(context: Context, ssid: String): Boolean {
        val name = ssid.trim('"')
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val suggestion = suggestions.remove(name) ?: return true
            return wifi(context).removeNetworkSuggestions(listOf(suggestion)) == android.net.wifi.WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS
        }
        return wifi(context).configuredNetworks.orEmpty().filter { it.SSID?.trim('"') == name }.all { wifi(context).removeNetwork(it.networkId) }
    }

    @JvmStatic fun getHotspotInfoJson(context: Context): String = getHotspotInfo(context).let { if (it.length() == 0) "" else it.toString() }

    /** The network choice screen's hotspot calls and callback: [HotspotUtils]'. */
    interface Callback : HotspotUtils.HotspotCallback
    @JvmStatic fun isHotspotEnabled(context: Context) = HotspotUtils.isHotspotEnabled(context)
    @JvmStatic fun isHotspotReady(context: Context) = HotspotUtils.reservation != null || HotspotUtils.isHotspotEnabled(context)
    @JvmStatic fun enableHotspot(context: Context, callback: Callback?) = HotspotUtils.requestHotspot(context, callback)
}
