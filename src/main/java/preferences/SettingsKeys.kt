package preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's boolean settings in the "settings" preferences DataStore, and the store itself.
 */
object SettingsKeys {
    val OPTION_ONE: Preferences.Key<Boolean> = booleanPreferencesKey("option_one")
    val OPTION_TWO: Preferences.Key<Boolean> = booleanPreferencesKey("option_two")
    val OPTION_THREE: Preferences.Key<Boolean> = booleanPreferencesKey("option_three")

    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
}
