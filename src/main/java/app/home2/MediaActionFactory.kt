/*
 * Builds the navigation event for a chosen media type by wrapping a route in Navigate. invoke and
 * createMediaAction return the same result, so the object can be passed on as a () -> UiEvent. A
 * fresh Navigate is built on each call.
 */
package app.home2

import app.navigation.Navigate
import app.navigation.UiEvent
import app.navigation6.MediaGroupDestination
import app.navigation6.MediaListScreenDestination
import com.zalrozo.beam.clutterfly.presentation.util.MediaType

// variant 0 opens the media list screen, any other variant the media group screen.
internal class MediaActionFactory(
    private val mediaType: MediaType,
    private val variant: Int,
) : () -> UiEvent {
    override fun invoke(): UiEvent = createMediaAction()

    fun createMediaAction(): UiEvent =
        if (variant == 0) {
            Navigate(MediaListScreenDestination.instance.createRoute(mediaType))
        } else {
            Navigate(MediaGroupDestination.buildRoute(mediaType))
        }
}
