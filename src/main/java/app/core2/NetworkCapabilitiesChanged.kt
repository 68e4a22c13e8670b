package app.core2

import android.net.Network

/**
 * The capabilities of [network] have changed.
 */
data class NetworkCapabilitiesChanged(
    val network: Network
) : ActionMarker {
    /**
     * Logs show the callback name rather than the class name.
     */
    override fun toString() = "OnCapabilitiesChanged(network=$network)"
}
