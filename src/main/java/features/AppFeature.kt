package features

/** A feature whose first use the app records. */
enum class AppFeature { CONTACT_CLEANER }
