package app.engine

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import preferences.SettingsKeys
import preferences.SettingsKeys.dataStore

/**
 * The storage cleaner's media engine state in the "settings" store: whether the media scan
 * (OPTION_TWO) and the image analysis (OPTION_THREE) have finished. [scope] is the engine's work
 * scope.
 */
class Activated(context: Context, val scope: CoroutineScope) {

    val settingsStore: DataStore<Preferences> = context.dataStore

    suspend fun setOptionTwo(isEnabled: Boolean) {
        settingsStore.edit { it[SettingsKeys.OPTION_TWO] = isEnabled }
    }

    suspend fun setOptionThree(isEnabled: Boolean) {
        settingsStore.edit { it[SettingsKeys.OPTION_THREE] = isEnabled }
    }
}
