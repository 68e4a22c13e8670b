package app.transfer6

import app.format.units.Capability

/** What the transfer keeps about the peer device and the data waiting to be sent. */
interface PacketDataHolder {
    /** Whether the peer device runs Android. */
    fun isAndroidDevice(): Boolean

    /** Drops everything stored about the peer. */
    fun clearStoredData()

    /** Whether data is still waiting to be sent. */
    fun hasPendingData(): Boolean

    /** The categories both devices can transfer. */
    fun enabledCapabilities(): Set<Capability>
}
