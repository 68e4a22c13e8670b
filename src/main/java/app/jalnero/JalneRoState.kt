/*
 * Immutable screen state; RemoveMediaItems and UpdateTitle change it by copying with new values.
 */
package app.jalnero

data class JalneRoState(
    val title: String,
    val isInProgress: Boolean,
    val isImageAnalyzingInProgress: Boolean,
    val isVideoAnalyzingInProgress: Boolean,
    val noMediaFound: Boolean,
    val showScreenIntro: Boolean
)
