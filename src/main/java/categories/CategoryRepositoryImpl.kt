package categories

import app.toggles.ToggleOption

/** The contacts cleaner's processing screen events that start the processing. */
object CategoryRepositoryImpl {
    /** The user asked to start processing (the screen's action button). */
    object AdMobNativeProvider : ToggleOption

    val processingAction: AdMobNativeProvider get() = AdMobNativeProvider
}
