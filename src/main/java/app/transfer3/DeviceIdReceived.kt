package app.transfer3

/**
 * Carries a device id string as a ServiceResult, with data class equality.
 */
data class DeviceIdReceived(val id: String) : ServiceResult()
