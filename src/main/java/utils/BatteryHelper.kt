package utils

import android.content.Context
import android.os.BatteryManager

/** The battery's state. */
object BatteryHelper {
    @JvmStatic fun isCharging(context: Context): Boolean = (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).isCharging
}
