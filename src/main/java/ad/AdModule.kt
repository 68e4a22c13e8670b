package ad

/**
 * The part of the app an ad is shown in; AdManager builds each ad unit id from it and falls back
 * to DEFAULT when a module has no configuration of its own.
 */
enum class AdModule {
    DEFAULT,
    CLONE,
    SHARE,
    BATTERY,
    STORAGE,
    CONTACTS,
    BOOKMARK,
    NETWORK,
}
