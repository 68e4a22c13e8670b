package app.compose

/** The part of the app an ad is placed in. */
enum class AdPlacement {
    DEFAULT,
    CLONE,
    CONTACTS,
}
