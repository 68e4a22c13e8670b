package historyfile

import android.content.Context

import history.BatteryHistory

/**
 * The battery level history kept in the file battery_history.txt under the app's files directory.
 */
class FileBatteryHistory(override val context: Context) : BatteryHistory
