package destinations

import androidx.lifecycle.SavedStateHandle
import com.zalrozo.beam.core.api.model.desktop.PairQRCodeData

/** The device detected screen's argument: the desktop found, under its QR code's names. */
object DeviceDetectedNavArgsFactory {
    fun argsFrom(savedStateHandle: SavedStateHandle) = PairQRCodeData(
        savedStateHandle.get<String>("windows_id") ?: throw RuntimeException("'windows_id' argument is mandatory, but was not present!"),
        savedStateHandle.get<String>("device_id") ?: throw RuntimeException("'device_id' argument is mandatory, but was not present!"),
        savedStateHandle.get<String>("local_ip_address") ?: throw RuntimeException("'local_ip_address' argument is mandatory, but was not present!"),
        savedStateHandle.get<String>("ssid") ?: "",
    )
}
