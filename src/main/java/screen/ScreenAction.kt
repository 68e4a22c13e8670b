package screen

import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent

/**
 * The share consent screen's one-time events (app.consent2.ConsentStateHandler), which its event
 * handler (app.consent2.ConsentEventHandler) answers: a Navigate or a CloseEvent.
 */
object ScreenAction {
    /** Leaves the share module: the event handler finishes the activity. */
    val IdleAction: UiEvent = CloseEvent

    /**
     * Goes on past the consent screen to the share home, in the consent screen's place (the route
     * of app.navigation3.BeamHomeDestination, which is not in the build).
     */
    val OpenFileAction: UiEvent = Navigate("beam_home_screen")
}
