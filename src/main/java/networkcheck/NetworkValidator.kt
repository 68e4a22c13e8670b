package networkcheck

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.core2.WifiInfoProvider
import app.transfer6.ContactChangeTracker

/**
 * The sender's discovery of the receiver over mDNS (Android's NsdManager), which the generated DI
 * builds from the application context and the Wi-Fi helper (ServiceFactory, case TransferController).
 * While discovery runs, each service found and lost is handed to the listener that was set.
 */
class NetworkValidator(context: Context, private val networkHelper: WifiInfoProvider) : ContactChangeTracker {
    private val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager?
    private var discoveryListener: NsdManager.DiscoveryListener? = null
    private var running: NsdManager.DiscoveryListener? = null

    override fun startDiscoveryUsingMdns() {
        if (running != null || nsdManager == null) return
        val callbacks = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(serviceType: String) { discoveryListener?.onDiscoveryStarted(serviceType) }
            override fun onDiscoveryStopped(serviceType: String) { discoveryListener?.onDiscoveryStopped(serviceType) }
            override fun onServiceFound(serviceInfo: NsdServiceInfo) { discoveryListener?.onServiceFound(serviceInfo) }
            override fun onServiceLost(serviceInfo: NsdServiceInfo) { discoveryListener?.onServiceLost(serviceInfo) }
            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                running = null
                discoveryListener?.onStartDiscoveryFailed(serviceType, errorCode)
            }
            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
                discoveryListener?.onStopDiscoveryFailed(serviceType, errorCode)
            }
        }
        running = callbacks
        nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, callbacks)
    }

    override fun stopDiscovery() {
        val callbacks = running ?: return
        running = null
        try {
            nsdManager?.stopServiceDiscovery(callbacks)
        } catch (e: IllegalArgumentException) {
            // The discovery had already ended (its start failed): nothing is registered.
        }
    }

    /** Discovery follows the app's process: the Wi-Fi state observer is attached here. */
    override fun lifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    override fun setDiscoveryListener(listener: Any?) {
        discoveryListener = listener as NsdManager.DiscoveryListener?
    }

    companion object {
        /** The receiver's transfer service as browsed for over DNS-SD. */
        const val SERVICE_TYPE = "_datatransfer._tcp."
    }
}
