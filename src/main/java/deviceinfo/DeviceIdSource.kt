package deviceinfo

/** Gives the id this device is known by to the other device of a transfer. */
interface DeviceIdSource {
    fun getDeviceId(): String
}
