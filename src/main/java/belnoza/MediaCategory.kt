package belnoza

/** The public media directories that imported files can be placed in. */
enum class MediaCategory {
    PICTURE,
    MOVIES,
    MUSIC,
    DOCUMENTS,
}
