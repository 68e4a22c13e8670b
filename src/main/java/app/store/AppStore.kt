package app.store

/** The app store the app was installed from. */
enum class AppStore {
    PLAY_STORE,
}
