/*
 * Suspending block that collects the view model's event stream and passes each event to a
 * ScreenEventCollector built from the activity, the navigator and kind 0.
 */
package app.ui

import android.app.Activity
import app.navigator.Navigator
import com.zalrozo.beam.clone.presentation.receiver.waiting_for_sender.WaitingForSenderScreenViewModel
import kotlinx.coroutines.CoroutineScope

internal class CollectStateLambda(
    private val viewModel: WaitingForSenderScreenViewModel,
    private val activity: Activity,
    private val launcher: Navigator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect does not return until the flow ends or the launching coroutine is cancelled.
        viewModel.events.collect(ScreenEventCollector(activity, launcher, 0))
    }
}
