package adddevice

enum class LoadStatus { EMPTY, LOADING }

/** The add device screen: the name typed, the scan's status, and the devices found. */
data class AddDeviceState(
    val deviceName: String,
    val loadStatus: LoadStatus,
    val isScanning: Boolean,
    val devices: List<Any>,
    val selectedDevice: Any? = null,
)

sealed class AddDeviceAction

object ScanAction : AddDeviceAction()

data class DeviceSelectedAction(val device: Any) : AddDeviceAction()
