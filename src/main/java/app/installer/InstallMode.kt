package app.installer

/** When the user is asked to confirm an install: later, from a notification, or at once. */
enum class InstallMode {
    DEFERRED,
    IMMEDIATE,
}
