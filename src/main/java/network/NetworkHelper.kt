package network

/** What the app reads about the Wi-Fi network this phone is on. */
interface NetworkHelper {
    /** The SSID of the connected Wi-Fi network, or null when the system hides it. */
    fun currentSsid(): String?

    /** The phone's first non-loopback IPv4 address, or an empty string when it has none. */
    fun localIpAddress(): String

    /** Whether the connection is on the 5 GHz band. */
    fun is5GHz(): Boolean

    /** The same as [localIpAddress]. */
    fun getLocalIpAddress(): String = localIpAddress()

    /** Reads the network again; this helper reads it at each call, so it keeps nothing to refresh. */
    fun refresh() {}

    /** The same as [currentSsid]. */
    fun currentWifiName(): String? = currentSsid()
}
