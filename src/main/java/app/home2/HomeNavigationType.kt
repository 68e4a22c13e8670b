package app.home2

/**
 * Which screen the storage cleaner's home opens on: its own list, the WhatsApp media or the
 * similar images (StorageActivity picks it from the intent's action).
 */
enum class HomeNavigationType {
    HOME,
    WHATSAPP,
    SIMILAR,
}
