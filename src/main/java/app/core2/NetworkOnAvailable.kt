/*
 * Event carrying a network that became available, tagged as an ActionMarker.
 */
package app.core2

import android.net.Network

data class NetworkOnAvailable(
    val network: Network
) : ActionMarker {
    override fun toString() = "OnAvailable(network=$network)"
}
