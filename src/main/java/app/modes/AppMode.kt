package app.modes

/** The app's two modes of use. */
enum class AppMode {
    SIMPLE,
    SMART,
}
