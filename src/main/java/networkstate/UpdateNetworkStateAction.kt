package networkstate

import state.NetworkState

/** Ends the network screen's loading state, as when the Wi-Fi check sends the user to a dialog. */
object UpdateNetworkStateAction : (NetworkState) -> NetworkState {
    override fun invoke(state: NetworkState): NetworkState = state.copy(loading = false)
}
