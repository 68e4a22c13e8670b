package common

import app.receiver.waiting.DeviceNameSource

/** The waiting receiver's dialog state that carries no device: this phone is on no Wi-Fi. */
object CategoryMapper {
    @JvmField
    val WIFI_NOT_CONNECTED: DeviceNameSource = object : DeviceNameSource {
        override fun toString() = "WIFI_NOT_CONNECTED"
    }
}
