package settings.items

/**
 * The setting that a battery-life switch turns on or off.
 */
enum class PowerMode {
    BLUETOOTH,
    POWER_SAVING,
    DARK_MODE
}
