package app.flow2

import androidx.datastore.preferences.core.Preferences
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import preferences.SettingsKeys

/**
 * The storage cleaner's progress flags read from the settings store, one value for each change of
 * it: mode 15 the media scan is done (OPTION_TWO), 16 the image analysis is done (OPTION_THREE),
 * 17 OPTION_ONE. A flag never written reads as false (not done yet).
 */
@JvmName("settingsFlag")
fun FlowTransform(upstream: Flow<Preferences>, mode: Int): Flow<Boolean> {
    val key = when (mode) {
        15 -> SettingsKeys.OPTION_TWO
        16 -> SettingsKeys.OPTION_THREE
        17 -> SettingsKeys.OPTION_ONE
        else -> throw IllegalArgumentException("No settings flag for mode $mode")
    }
    return upstream.map { it[key] ?: false }
}

/**
 * The rows of one media_table query (modes 18 to 24: all media, blurred, duplicates, notes,
 * screenshots), each result as the query gave it.
 */
@JvmName("mediaRows")
fun FlowTransform(upstream: Flow<List<MediaEntity>>, mode: Int): Flow<List<MediaEntity>> {
    require(mode in 18..24) { "No media query for mode $mode" }
    return upstream
}
