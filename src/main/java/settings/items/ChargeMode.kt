package settings.items

/**
 * The action behind a battery-life suggestion.
 */
enum class ChargeMode {
    HOTSPOT,
    ALWAYS_ON
}
