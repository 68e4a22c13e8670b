package util

import android.content.Context
import android.os.BatteryManager

/** Minutes as "H h M min" (or "M min" under an hour); "- -" when there is no finite estimate. */
fun Double.formatMinutes(): String {
    if (isNaN() || isInfinite() || this < 0) return "- -"
    val minutes = toLong()
    val hours = minutes / 60
    return if (hours > 0) "$hours h ${minutes % 60} min" else "${minutes % 60} min"
}

/** A battery life estimate given in minutes, as "D d H h" from a day on, else as [formatMinutes]. */
fun Double.formatDuration(): String {
    if (isNaN() || isInfinite() || this < 0) return "- -"
    val minutes = toLong()
    val days = minutes / (24 * 60)
    return if (days > 0) "$days d ${minutes % (24 * 60) / 60} h" else formatMinutes()
}

/**
 * The battery's design capacity in mAh, from the system's power profile; where that can't be
 * read, from the charge counter (µAh) and the charge level.
 */
fun Context.getBatteryCapacity(): Int {
    try {
        val profile = Class.forName("com.android.internal.os.PowerProfile")
            .getConstructor(Context::class.java).newInstance(this)
        val capacity = profile.javaClass.getMethod("getBatteryCapacity").invoke(profile) as Double
        if (capacity > 0) return capacity.toInt()
    } catch (e: Exception) {
    }
    val batteryManager = getSystemService(Context.BATTERY_SERVICE) as? BatteryManager ?: return 0
    val chargeCounter = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
    val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    return if (chargeCounter > 0 && level > 0) (chargeCounter / 1000L * 100 / level).toInt() else 0
}
