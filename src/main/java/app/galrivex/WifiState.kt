package app.galrivex

/** The Wi-Fi state the choose-network screen starts from. */
sealed class WifiState {
    object WifiNotConnected : WifiState()
}
