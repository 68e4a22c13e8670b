package app.request

/**
 * Where a dropped connection stands; [previousWifi] is the cached Wi-Fi address and [currentWifi]
 * the cached Wi-Fi name.
 */
sealed class ReconnectionState(val previousWifi: String?, val currentWifi: String?)

/** The socket is connected again. */
class SocketConnected(previousWifi: String?, currentWifi: String?) : ReconnectionState(previousWifi, currentWifi)

/** Wi-Fi is off. */
class WifiDisconnected(previousWifi: String?, currentWifi: String?) : ReconnectionState(previousWifi, currentWifi)

/** Another Wi-Fi network is joined. */
class WifiChanged(previousWifi: String?, currentWifi: String?) : ReconnectionState(previousWifi, currentWifi)

/** The same Wi-Fi network, under another address. */
class WifiAddressChanged(previousWifi: String?, currentWifi: String?) : ReconnectionState(previousWifi, currentWifi)

/** Still waiting for the connection to come back. */
class ReconnectionPending(previousWifi: String?, currentWifi: String?) : ReconnectionState(previousWifi, currentWifi)
