package history

import android.content.Context

/**
 * The battery level history; its records live in the app's files directory of [context].
 */
interface BatteryHistory {
    val context: Context
}
