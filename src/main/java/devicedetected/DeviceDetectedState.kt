package devicedetected

import com.zalrozo.beam.core.api.model.desktop.PairQRCodeData

/** The desktop found on the network ([nodeInfo], as its QR code gives it) and whether it is paired. */
data class DeviceDetectedUiState(val isAlreadyConnected: Boolean, val nodeInfo: PairQRCodeData)

/** Why a connection to the desktop did not start. */
enum class DeviceDialog { NO_INTERNET, DIFF_NETWORK, CANNOT_ESTABLISH_CONNECTION }

sealed class DeviceEvent {
    data class Connect(val deviceId: String) : DeviceEvent()
}
