/*
 * Acts as a function that returns a UiEvent: invoking it yields a Navigate event for the stored
 * destination, the same for every kind value.
 */
package app.home2

import app.contract.Destination
import app.navigation.Navigate
import app.navigation.UiEvent

class ViewModelFactoryLambda(
    private val kind: Int,
    private val source: Destination
) : () -> UiEvent {
    fun createDelegate(): UiEvent {
        return when (kind) {
            0 -> Navigate(source)
            1 -> Navigate(source)
            else -> Navigate(source)
        }
    }

    override fun invoke(): UiEvent = createDelegate()
}
