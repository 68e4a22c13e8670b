/*
 * Collects the view model's events until the caller's coroutine is cancelled. Each event goes to
 * an ActivityEventCollector bound to this activity and navigator, with index 2.
 */
package app.sender

import android.app.Activity
import app.ui.ActivityEventCollector
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM
import xw.Navigator

class SenderShareCollector(
    private val viewModel: SenderTransferVM,
    private val activity: Activity,
    private val navigator: Navigator,
) {
    suspend fun collect() {
        viewModel.events.collect(
            ActivityEventCollector(activity, navigator, 2)
        )
    }
}
