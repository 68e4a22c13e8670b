package app.transfer6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

// The sender's roles (SenderCollaborators.kt) that nothing in the build yet implements, written
// with the members their callers use; the DI (AppServiceFactory id 7) hands them to
// DataSenderRepository.

/**
 * The receiver's discovery while the sender waits for it. Its Wi-Fi state observer is attached to
 * the application's lifecycle; the listener set here is the one a started discovery reports to.
 */
class SenderDiscoveryAgent : ContactChangeTracker {
    private var listener: Any? = null
    var discovering = false
        private set

    override fun stopDiscovery() {
        discovering = false
    }

    override fun startDiscoveryUsingMdns() {
        discovering = true
    }

    override fun lifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    override fun setDiscoveryListener(listener: Any?) {
        this.listener = listener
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
