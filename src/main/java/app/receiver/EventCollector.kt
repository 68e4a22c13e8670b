/*
 * Routes the receiver view model's events to an AdEventCollector built from the activity and the
 * router.
 */
package app.receiver

import android.app.Activity
import app.collectors.AdEventCollector
import app.navigation.Router
import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM

class EventCollector(
    private val viewModel: ReceiverTransferVM,
    private val activity: Activity,
    private val callbacks: Router
) {

    suspend fun run() {
        // Suspends for as long as the events flow keeps running and the calling coroutine stays
        // active.
        viewModel.events.collect(
            AdEventCollector(
                activity,
                callbacks,
                viewModel,
                4
            )
        )
    }
}
