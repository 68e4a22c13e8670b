package app.settings

/**
 * An experiment that is on or off for the whole app, whatever the feature module. It is off until
 * the remote configuration switches it on.
 */
enum class GlobalExperiment : Enableable {
    HOTSPOT_UI_ENABLED,
    EXPERIMENT_BACKUP_RESTORE_AD_FEATURE,
    IN_APP_CONNECTION_ADS;

    /** The name it has in the remote configuration. */
    val key: String
        get() = name

    @Volatile
    private var switchedOn: Boolean = false

    /** Switches the experiment on or off, as the remote configuration says. */
    fun setEnabled(enabled: Boolean) {
        switchedOn = enabled
    }

    override fun getEnabled(): Boolean = switchedOn
}
