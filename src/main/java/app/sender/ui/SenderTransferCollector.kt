/*
 * Collects the view model's events flow in the calling coroutine, handing each event to a
 * ScreenEventCollector built with kind 3 from the navigator, the scope and the activity. invoke
 * suspends while the collection runs.
 */
package app.sender.ui

import android.app.Activity
import collectors.ScreenEventCollector
import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import navigator.Navigator

internal class SenderTransferCollector(
    private val viewModel: SenderConnectionViewModel,
    private val navigator: Navigator,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = viewModel.events
        val collector = ScreenEventCollector(navigator, scope, activity, 3)
        flow.collect(collector)
    }
}
