package belnoza

/**
 * A feature of the app that has its own experiments, ads and first-time flag. [key] names the
 * module in QR codes and stored flags.
 */
enum class FeatureModule(val key: String) {
    CLONE("clone"),
    SHARE("share"),
    STORAGE("storage"),
    CONTACT_CLEANER("contact_cleaner"),
    BOOKMARKS("bookmarks"),
    NETWORK("network"),
    DEFAULT("default"),
}
