/*
 * Writes the enabled flag given at construction into the option-one key of a preferences edit.
 */
package settings.toggle

import androidx.datastore.preferences.core.MutablePreferences
import preferences.SettingsKeys
class SetOptionOneLambda(
    private val enabled: Boolean
) {
    suspend operator fun invoke(settings: MutablePreferences) {
        settings.set(SettingsKeys.OPTION_ONE, enabled)
    }
}
