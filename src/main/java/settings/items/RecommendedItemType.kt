package settings.items

/**
 * The device setting that a battery-life recommendation checks.
 */
enum class RecommendedItemType {
    LOCK_DEVICE,
    SCREEN_REFRESH
}
