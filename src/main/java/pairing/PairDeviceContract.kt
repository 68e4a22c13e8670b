package pairing

import com.zalrozo.backup.restore.ui.ui.desktop.pair.PermissionState
import com.zalrozo.beam.core.data.network.dto.desktop.PairWithDesktopDto

/** The desktop pairing screen: its texts, the code (typed or scanned) and the pairing's answer. */
data class PairDeviceUiState(
    val hasCameraPermission: Boolean,
    val title: String,
    val description: String,
    val hint: String,
    val pairingCode: String,
    val hasLocationPermission: Boolean = false,
    val cameraPermissionState: PermissionState = PermissionState.NOT_ASKED,
    val isLoading: Boolean = false,
    val pairedDesktop: PairWithDesktopDto? = null,
    val error: String? = null,
)

sealed class PairDeviceSourceEvent {
    object LoadServerInfo : PairDeviceSourceEvent()
    object RequestCameraPermission : PairDeviceSourceEvent()
    object CameraPermissionGranted : PairDeviceSourceEvent()
    data class PairingCodeChanged(val value: String) : PairDeviceSourceEvent()
    data class QrScanned(val code: String) : PairDeviceSourceEvent()
    data class NavigateToSettingsCompleted(val hasCameraPermissionGranted: Boolean) : PairDeviceSourceEvent()
    object IdleStateChanged : PairDeviceSourceEvent()
    object ConnectionFailed : PairDeviceSourceEvent()
    object ConnectionFinished : PairDeviceSourceEvent()
}
