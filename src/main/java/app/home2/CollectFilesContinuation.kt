package app.home2

import app.navigation.Navigate
import app.navigation.UiEvent

/** The home's navigation to [route] (kind 0), as the event that the home screen follows. */
class CollectFilesContinuation(private val route: Any?, private val kind: Int) : () -> UiEvent {
    override fun invoke(): UiEvent = Navigate(route)
}
