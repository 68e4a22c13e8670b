package app.galrivex

/** The local share click's popups (LocalShareClickAction): Wi-Fi not connected. */
sealed interface NetworkPopup {
    object WifiNotConnected : NetworkPopup
}
