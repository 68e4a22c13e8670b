package o2

/** What the cloud restore tells its screen: its dialog can go, or the connection was lost. */
interface ConnectivityCallbacks {
    fun onDismissRequested()
    fun onConnectivityLost()
}
