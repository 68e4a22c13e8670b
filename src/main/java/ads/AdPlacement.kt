package ads

/** The part of the app an ad is placed in. */
enum class AdPlacement {
    DEFAULT,
    SHARE,
    STORAGE,
    CONTACTS,
}
