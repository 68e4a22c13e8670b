/*
 * Service result that carries the network state for a reconnection.
 */
package app.transfer3

import app.request.NetworkState

data class Reconnection(val reconnectionState: NetworkState) : ServiceResult()
