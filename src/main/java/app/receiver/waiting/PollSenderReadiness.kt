/*
 * Waits three seconds, then keeps polling at the same interval. Each poll compares pendingJobCopy
 * and the local IP address against the pendingJob and sessionKey stored on the view model. An
 * UNKNOWN state pushes a WIFI_NOT_CONNECTED update into the UI state and stops polling. On any
 * change, the current values become the stored baseline and RequestSenderData is launched on the
 * IO dispatcher.
 */
package app.receiver.waiting

import app.async.CoroutineLauncher
import androidx.lifecycle.viewModelScope
import app.network.ConnectionState
import app.core2.WifiInfoProvider
import common.CategoryMapper
import app.ui.actions.DispatchLambda
import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PollSenderReadiness(private val viewModel: WaitingForSenderVM) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val wifiInfoProvider = 3000L
        delay(wifiInfoProvider)
        // Waits until the connection state or the local address changes before requesting data again
        while (true) {
            if (viewModel.pendingJobCopy == ConnectionState.UNKNOWN) {
                val client = CategoryMapper.WIFI_NOT_CONNECTED
                viewModel.updateState { DispatchLambda(16, client, viewModel)(this) as WaitingUiState }
                // Returning here leaves the baseline untouched and launches no request.
                return
            } else {
                if (viewModel.pendingJob == viewModel.pendingJobCopy &&
                    viewModel.sessionKey == (viewModel.networkHelper as WifiInfoProvider).localIpAddress()
                ) {
                    delay(wifiInfoProvider)
                } else {
                    break
                }
            }
        }

        // After this, a later comparison treats the current address and state as unchanged.
        viewModel.sessionKey =
            (viewModel.networkHelper as WifiInfoProvider).localIpAddress()
        viewModel.pendingJob = viewModel.pendingJobCopy
        // The request runs in viewModelScope, not in the scope passed in, so its lifetime follows
        // the view model rather than this polling coroutine.
        CoroutineLauncher.launch(
            viewModel.viewModelScope,
            viewModel.dispatcher.io
        ) { RequestSenderData(viewModel)(this) }
    }
}
