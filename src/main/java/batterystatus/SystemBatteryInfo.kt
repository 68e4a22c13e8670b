package batterystatus

import android.content.Context

import batteryinfo.BatteryInfo

/**
 * Battery readings taken from the system: callers read the sticky ACTION_BATTERY_CHANGED
 * broadcast through [context].
 */
class SystemBatteryInfo(val context: Context) : BatteryInfo
