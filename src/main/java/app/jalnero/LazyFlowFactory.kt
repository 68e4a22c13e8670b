/*
 * Supplies, as a Function0, a Navigate event that opens the media information dialog for the image
 * in a ShowImageDetails event. The source must be a ShowImageDetails, or the cast throws
 * ClassCastException whichever kind is used.
 */
package app.jalnero

import app.media.ui.MediaListEvent
import app.media.ui.ShowImageDetails
import app.navigation.Navigate
import app.navigation.UiEvent
import app.navigation6.MediaInformationDialogDestination

class LazyFlowFactory(private val source: MediaListEvent, private val kind: Int): Function0<UiEvent> {
    // Both kinds build the same navigation event to the media information dialog.
    fun buildFlow(): UiEvent =
        when (kind) {
            0 -> {
                Navigate(
                    MediaInformationDialogDestination.createRoute(
                        (source as ShowImageDetails).mediaEntityModel
                    )
                )
            }

            else -> {
                val mediaEntity = (source as ShowImageDetails).mediaEntityModel
                Navigate(
                    MediaInformationDialogDestination.createRoute(
                        mediaEntity
                    )
                )
            }
        }
    /**
     * Each call delegates to buildFlow, so every invocation builds a new Navigate instance.
     */
    override operator fun invoke(): UiEvent = buildFlow()
}
