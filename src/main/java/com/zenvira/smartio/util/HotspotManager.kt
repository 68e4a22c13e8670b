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

    @JvmStatic fun getHotspotInfoJson(context: Context): String = getHotspotInfo(context).let { if (it.length() == 0) "" else it.toString() }
}
