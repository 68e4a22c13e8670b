/*
 * Transfer event carrying the network state seen during a reconnection.
 */
package app.transfer6

import app.request.NetworkState

internal data class Reconnection(val reconnectionState: NetworkState) : TransferEvent()
