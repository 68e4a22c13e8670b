package helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Handler

/** Waits for the sending phone to join the receiver's hotspot, and tells its [ConnectionCallback] on [Handler]. */
class HotspotHelper {
    interface ConnectionCallback {
        fun onConnected(ssid: String)
        fun onDisconnected()
        fun onAuthError()
    }

    @JvmField var registered = false
    private var receiver: BroadcastReceiver? = null

    @Suppress("DEPRECATION")
    fun connect(context: Context, ssid: String, handler: Handler, callback: ConnectionCallback) {
        unregister(context)
        val wanted = ssid.trim('"')
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == WifiManager.SUPPLICANT_STATE_CHANGED_ACTION) {
                    if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) handler.post { callback.onAuthError() }
                    return
                }
                val info = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO) ?: return
                val current = com.zenvira.smartio.AppUtils.getConnectedSsid(context).trim('"')
                if (info.isConnected && current == wanted) handler.post { callback.onConnected(current) }
                else if (!info.isConnected) handler.post { callback.onDisconnected() }
            }
        }
        context.registerReceiver(receiver, IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        })
        registered = true
    }

    fun unregister(context: Context) {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
        registered = false
    }
}
