package wifi.status

/** No Wi-Fi connection to pair over yet. */
data object Idle : ConnectionState

/** Joining the receiver's network is under way (or its SSID could not be confirmed). */
data object Connecting : ConnectionState

/** Connected to the receiver; no dialog is needed. */
data object Connected : ConnectionState

/** The connection to the receiver was lost. */
data object Disconnected : ConnectionState

/** The connection attempt timed out. */
data object Timeout : ConnectionState

/** The connection attempt was cancelled. */
data object Cancelled : ConnectionState

/** The receiver rejected the connection. */
data object Rejected : ConnectionState

/** The connection failed with an error. */
data object Error : ConnectionState

/** The network to join has no SSID. */
data object MissingSsid : ConnectionState

/** Activating with the entered code failed. */
data object ActivationFailed : ConnectionState

/** The entered activation code is not valid. */
data object InvalidActivationCode : ConnectionState
