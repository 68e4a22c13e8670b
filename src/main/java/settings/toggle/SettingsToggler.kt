/*
 * Holds the app's preferences DataStore taken from the context and sets options two and three.
 * Each setter runs its own edit transaction, which writes one boolean key.
 */
package settings.toggle

import android.content.Context
import preferences.SettingsKeys
import preferences.SettingsKeys.dataStore
import androidx.datastore.preferences.core.edit

class SettingsToggler(context: Context) {

    /**
     * The store is looked up once, when the toggler is built.
     */
    private val settingsStore = context.dataStore

    /** The settings store that the storage home reads its progress flags from. */
    val dataStore get() = settingsStore

    suspend fun setOptionTwo(isEnabled: Boolean) {
        settingsStore.edit {
            it.set(SettingsKeys.OPTION_TWO, isEnabled)
        }
    }

    suspend fun setOptionThree(isEnabled: Boolean) {
        settingsStore.edit {
            it.set(SettingsKeys.OPTION_THREE, isEnabled)
        }
    }
}
