/*
 * Holds one immutable snapshot of battery readings and estimates. Percentage and temperature are
 * Floats, capacities and voltage are Ints, and all charging-time and battery-life estimates are
 * already formatted strings. Changes are made with copy(), starting from Default.
 */
package settings.items

data class BatteryInfo(
    val percentage: Float,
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
    /**
     * Prints every property in constructor order, labelled Battery instead of the class name.
     */
    override fun toString(): String =
        "Battery(percentage=$percentage, chargingRate=$chargingRate, isCharging=$isCharging, " +
            "batteryMaxCapacity=$batteryMaxCapacity, batteryCurrentCapacity=$batteryCurrentCapacity, " +
            "batteryTargetCapacity=$batteryTargetCapacity, batteryTemperature=$batteryTemperature, " +
            "batteryVoltage=$batteryVoltage, totalChargingTime=$totalChargingTime, " +
            "targetCapacityChargingTime=$targetCapacityChargingTime, batteryLifeWake=$batteryLifeWake, " +
            "batteryLifeIdle=$batteryLifeIdle, batteryLifeSleep=$batteryLifeSleep)"

    /**
     * Default is a single instance held by the class, so every reference to it shares the same
     * value.
     */
    companion object {
        /** Before the first battery broadcast: zero readings and "- -" estimates. */
        val Default = BatteryInfo(0f, 0, false, 0, 0, 0, 0f, 0, "- -", "- -", "- -", "- -", "- -")
    }
}
