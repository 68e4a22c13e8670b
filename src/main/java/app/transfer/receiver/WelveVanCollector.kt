/*
 * Suspends while collecting the view model's events flow. Each event goes to an EventCollector
 * built with the activity, navigator, view model and id 0x1.
 */
package app.transfer.receiver

import android.app.Activity
import app.animation.EventCollector
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import navigation.Navigator

/** Collects {@link ReceiverTransferringDataScreenViewModel} events with an EventCollector. */
class WelveVanCollector(
        private val viewModel: ReceiverTransferringDataScreenViewModel,
        private val activity: Activity,
        private val callback: Navigator,
) {

    suspend fun run() {
        viewModel.events.collect(EventCollector(activity, callback, viewModel, 0x1))
    }
}
