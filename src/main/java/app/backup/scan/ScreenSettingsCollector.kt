/*
 * Reads the screen-off timeout and screen brightness from system settings into an ordered map of
 * strings, and counts how many of the two could be read.
 */
package app.backup.scan

import android.content.Context
import android.provider.Settings
import data.DataReader
import settings.SettingsStore

/** Reads a small set of system display settings as a string map. */
class ScreenSettingsCollector(val context: Context) : ScreenTimeoutStore, DataReader, SettingsStore {
    suspend fun countScreenSettings(): Int = readScreenSettings().size

    fun readScreenSettings(): LinkedHashMap<String, String> {
        val map: LinkedHashMap<String, String> = linkedMapOf()
        // Each read has its own runCatching, so a missing setting leaves out only its own key. The
        // map holds zero, one or two entries, with the timeout first.
        runCatching {
            map["screen_off_timeout"] =
                Settings.System
                    .getLong(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT)
                    .toString()
        }
        runCatching {
            map["screen_brightness"] =
                Settings.System
                    .getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                    .toString()
        }
        return map
    }
}
