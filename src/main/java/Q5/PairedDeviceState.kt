package Q5

/** The paired desktop, as its pairing answered it. */
data class NavArgs(val deviceName: String, val deviceId: String, val localIpAddress: String, val ssid: String)

/** The paired device screen: the desktop, its last backup's date and size. */
data class PairedDeviceUiState(
    val isLoading: Boolean,
    val error: String?,
    val isConnected: Boolean,
    val savedDesktopDevice: NavArgs,
    val lastBackupDate: String,
    val lastBackupSize: String,
)

sealed interface PairedDeviceEvent

object RetryEvent : PairedDeviceEvent
object DisconnectEvent : PairedDeviceEvent
object DismissEvent : PairedDeviceEvent
object ConnectEvent : PairedDeviceEvent

/** Asks the screen to load again; [handler] takes the screen's events. */
class ReloadEvent(val handler: (PairedDeviceEvent) -> Unit)
