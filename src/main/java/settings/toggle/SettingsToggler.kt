package settings.toggle

import android.content.Context
import preferences.SettingsKeys
import preferences.SettingsKeys.dataStore
import util.ViewFinder.edit

class SettingsToggler(context: Context) {

    private val settingsStore = context.dataStore

    /**
     * Each setter writes its one boolean key in a separate edit, so setting both options takes two
     * edits.
     */
    suspend fun setOptionTwo(isEnabled: Boolean) {
        settingsStore.edit {
            it.put(SettingsKeys.OPTION_TWO, isEnabled)
        }
    }

    suspend fun setOptionThree(isEnabled: Boolean) {
        settingsStore.edit {
            it.put(SettingsKeys.OPTION_THREE, isEnabled)
        }
    }
}
