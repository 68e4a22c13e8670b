package settings.items

/**
 * The battery readings that the battery receiver keeps up to date: charge, current, capacities,
 * temperature, voltage, and the charging time and battery life estimates as formatted text.
 */
data class BrightnessState(
    val batteryPct: Float,
    val chargingRate: Int,
    val isCharging: Boolean,
    val batteryMaxCapacity: Int,
    val batteryCurrentCapacity: Int,
    val batteryTargetCapacity: Int,
    val batteryTemperature: Float,
    val batteryVoltage: Int,
    val totalChargingTime: String,
    val targetCapacityChargingTime: String,
    val batteryLifeWake: String,
    val batteryLifeIdle: String,
    val batteryLifeSleep: String
) {
    companion object {
        /** Before the first battery broadcast: zero readings and "- -" estimates. */
        val Default = BrightnessState(0f, 0, false, 0, 0, 0, 0f, 0, "- -", "- -", "- -", "- -", "- -")
    }
}
