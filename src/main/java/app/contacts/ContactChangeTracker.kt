package app.contacts

/**
 * What the sender's LAN discovery (app.discovery2.DeviceDiscovery) reports to: a receiver that
 * answered its call with its name ('Y'), one that said it leaves ('e', as the receiver's UDP
 * server stops), and the discovery's end.
 */
interface ContactChangeTracker {
    fun onDeviceAnnounced(ipAddress: String?, name: String)

    fun onDeviceResponded(ipAddress: String?, name: String)

    val discoveryCallback: DiscoveryCallback?
}

/** Is told that a discovery ended. */
fun interface DiscoveryCallback {
    fun onDiscoveryEnded()
}
