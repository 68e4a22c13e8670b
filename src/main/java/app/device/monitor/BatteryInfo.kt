package app.device.monitor

/**
 * The battery life estimates that the battery receiver computes from the averaged current
 * ("- -" until enough readings are in), and the charging and power-save state.
 */
interface BatteryInfo : batteryinfo.BatteryInfo {
    var batteryStatus: String
    var batteryLevel: Double
    var networkStatus: String
    var bluetoothStatus: String
    var isCharging: Boolean
    var powerSaveStatus: String
}
