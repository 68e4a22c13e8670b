package app.store

/**
 * Just to store some values about app
 */
data class OurApp(val appStore: AppStore = AppStore.PLAY_STORE)
