/*
 * Routes each live event value through an ObserverAdapter wrapping a CallbackDispatcher for this
 * fragment.
 */
package app.provider

import app.mainfragment.CallbackDispatcher
import com.zalrozo.beam.subscription.ui.screen.active.ActiveSubscriptionFragment
import observer.ObserverAdapter

class MessageCollector(
    val fragment: ActiveSubscriptionFragment
) {
    fun collectMessages() {
        // Ties observation to the view lifecycle, so call this only once the view exists; it stops
        // when the view is destroyed.
        fragment.viewModel.liveEvent.observe(
            fragment.viewLifecycleOwner,
            ObserverAdapter(
                CallbackDispatcher(fragment, 22),
                3
            )
        )
    }
}
