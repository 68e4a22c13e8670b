package com.zenvira.smartio.util

import android.content.Context
import android.net.wifi.WifiManager

/** The hotspot's states, as WifiManager numbers them. */
enum class WifiApState(val code: Int) {
    WIFI_AP_STATE_DISABLING(10), WIFI_AP_STATE_DISABLED(11), WIFI_AP_STATE_ENABLING(12),
    WIFI_AP_STATE_ENABLED(13), WIFI_AP_STATE_FAILED(14);

    companion object {
        @JvmStatic fun of(code: Int) = entries.firstOrNull { it.code == code } ?: WIFI_AP_STATE_FAILED
    }
}

/** The receiving phone's hotspot: its state, and the reservation that a transfer holds. */
object HotspotUtils {
    /** The local-only hotspot that this phone opened for a transfer (Android 8 on). */
    @JvmField var reservation: WifiManager.LocalOnlyHotspotReservation? = null
    private var offListener: (() -> Unit)? = null

    @JvmStatic fun setOnHotspotOffListener(listener: (() -> Unit)?) { offListener = listener }

    @JvmStatic fun release(context: Context) {
        reservation?.close()
        reservation = null
    }

    private fun wifi(context: Context) = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @JvmStatic fun isHotspotEnabled(context: Context): Boolean = try {
        wifi(context).javaClass.getMethod("isWifiApEnabled").invoke(wifi(context)) as Boolean
    } catch (e: Exception) {
        reservation != null
    }

    @JvmStatic fun getWifiApState(context: Context): WifiApState = try {
        WifiApState.of(wifi(context).javaClass.getMethod("getWifiApState").invoke(wifi(context)) as Int)
    } catch (e: Exception) {
        if (reservation != null) WifiApState.WIFI_AP_STATE_ENABLED else WifiApState.WIFI_AP_STATE_FAILED
    }
}
