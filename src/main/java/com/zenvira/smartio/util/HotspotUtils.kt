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

    /** Whether the phone's hotspot is on (the hotspot transfer waits for it). */
    @JvmStatic fun isWifiEnabled(context: Context) = isHotspotEnabled(context)
    @JvmStatic fun isHotspotOn(context: Context) = isHotspotEnabled(context)
    @JvmStatic fun disableHotspot(context: Context) = release(context)

    /** What a screen hears of its hotspot request. */
    interface HotspotCallback {
        fun onSuccess()
        /** The hotspot could not be had; the transfer goes on without it. */
        fun onFailed() = onProceed()
        fun onProceed() {}
        fun onCancelled() {}
        /** An error: null where the phone can't open one (use an existing network), the system's reason (Integer) where its own hotspot is on. */
        fun onError(reason: Any?) = onFailure(reason)
        fun onFailure(reason: Any?) {}
        fun onMessage(message: String) = onStatus(message)
        fun onStatus(message: String) {}
    }

    /** Opens this phone's local-only hotspot for the transfer and keeps its reservation. */
    @android.annotation.SuppressLint("MissingPermission")
    @JvmStatic
    fun requestHotspot(context: Context, callback: HotspotCallback?) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) return callback?.onError(null) ?: Unit
        try {
            wifi(context).startLocalOnlyHotspot(object : WifiManager.LocalOnlyHotspotCallback() {
                override fun onStarted(reservation: WifiManager.LocalOnlyHotspotReservation) {
                    this@HotspotUtils.reservation = reservation
                    callback?.onSuccess()
                }

                override fun onStopped() {
                    reservation = null
                    offListener?.invoke()
                }

                override fun onFailed(reason: Int) {
                    callback?.onError(if (reason == ERROR_INCOMPATIBLE_MODE || reason == ERROR_TETHERING_DISALLOWED) reason else null)
                }
            }, android.os.Handler(android.os.Looper.getMainLooper()))
        } catch (e: Exception) {
            callback?.onError(null)
        }
    }
}
