/*
 * Bundles storage, battery, junk size and temperature readings; free space and battery are
 * preformatted strings.
 */
package app.transfer

data class NotificationPanelInfo(
    val freeStorageSpace: String,
    val batteryPercentage: String,
    val batteryTemperature: String,
    val junkSize: Long,
    val phoneTemperature: Float,
    val storageInfo: StorageInfo
)
