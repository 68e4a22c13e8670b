package app.transfer6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import android.content.Context
import app.contacts.DiscoveryCallback
import app.discovery2.DeviceDiscovery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The sender's roles (SenderCollaborators.kt) that nothing in the build yet implements, written
// with the members their callers use; the DI (AppServiceFactory id 7) hands them to
// DataSenderRepository.

/**
 * The receiver's discovery while the sender waits for it: app.discovery2.DeviceDiscovery calls every
 * address of the Wi-Fi's subnet, and each receiver whose UDP server answers (app.tcp.UdpServer) is
 * reported, with those found before, to the listener set here. Its Wi-Fi state observer is
 * attached to the application's lifecycle.
 */
class SenderDiscoveryAgent(private val context: Context, private val networkHelper: WifiInfoProvider) :
    ContactChangeTracker, app.contacts.ContactChangeTracker {
    private var listener: DiscoveryListener? = null
    private val devices = LinkedHashMap<String, DiscoveredDevice>()
    private var job: Job? = null
    var discovering = false
        private set

    override val discoveryCallback = DiscoveryCallback { discovering = false }

    override fun stopDiscovery() {
        discovering = false
        job?.cancel()
        job = null
    }

    override fun startDiscoveryUsingMdns() {
        discovering = true
        job = CoroutineScope(Dispatchers.IO).launch { DeviceDiscovery(context, this@SenderDiscoveryAgent, networkHelper).start() }
    }

    override fun lifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    override fun setDiscoveryListener(listener: DiscoveryListener?) {
        this.listener = listener
    }

    override fun onDeviceAnnounced(ipAddress: String?, name: String) {
        if (ipAddress == null) return
        synchronized(devices) { devices[ipAddress] = DiscoveredDevice(name, ipAddress) }
        report()
    }

    override fun onDeviceResponded(ipAddress: String?, name: String) {
        synchronized(devices) { devices.remove(ipAddress) }
        report()
    }

    private fun report() {
        listener?.onDevicesDiscovered(synchronized(devices) { ArrayList(devices.values) })
    }
}

/** The sender's answers to the receiver's capability requests (the role has no members yet). */
class SenderCapabilityPackets : CapabilityPacketHandler

/** Writes a failed or retried capability to the app's log, with the peer it was sent to. */
class SenderFailureLog(private val appLogger: AppLogger) : TransferFailureHandler {
    override suspend fun onFailureEvent(
        dataTransferInteractor: DataSenderRepository,
        failureCount: Int,
        transferredData: Capability,
        capabilityInteractor: CapabilityInteractor,
        deviceId: String,
    ) {
        appLogger.log("Transfer of $transferredData to $deviceId failed: $failureCount")
    }

    override suspend fun onRetryEvent(
        dataTransferInteractor: DataSenderRepository,
        failureCount: Int,
        transferredData: Capability,
        destinationHost: String,
        deviceId: String,
        capabilityInteractor: CapabilityInteractor,
    ) {
        appLogger.log("Transfer of $transferredData to $destinationHost ($deviceId) retried: $failureCount")
    }
}
