package settings.toggle

import preferences.SettingsKeys
import storage.SettingsEditor

class SetOptionOneLambda(
    private val enabled: Boolean
) {
    /**
     * Every call writes the value fixed at construction to OPTION_ONE.
     */
    suspend operator fun invoke(settings: SettingsEditor) {
        settings.set(SettingsKeys.OPTION_ONE, enabled)
    }
}
