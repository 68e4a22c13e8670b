/*
 * Polls every 1.5 seconds, after a first 1.5-second wait. It ends with exactly one outcome: a
 * HotspotDisabled event when qrCodeState no longer equals activationCodeState, a HotspotStopped
 * event when Wi-Fi transport is gone, or a fresh ConnectToDeviceLambda when the local IP differs
 * from the stored activation code. In the CELLULAR state only the state comparison runs.
 */
package app.receiver.connection

import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel
import coroutines.CoroutineLauncher
import events.ReceiverEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.lifecycle.viewModelScope
import app.network.ConnectionState

class PollConnectionLambda(
    private val viewModel: ReceiverConnectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1500L)
        // Keeps checking while the connection type stays the same; on Wi-Fi also watches the local IP.
        while (true) {
            val currentState = viewModel.qrCodeState
            if (currentState != viewModel.activationCodeState) {
                viewModel.handleEvent(ReceiverEvent.HotspotDisabled)
                break
            }
            if (currentState == ConnectionState.WIFI) {
                if (!viewModel.networkStatusHelper.hasTransport(1)) {
                    viewModel.handleEvent(ReceiverEvent.HotspotStopped)
                    break
                }
                if (viewModel.networkHelper.localIpAddress() != viewModel.activationCode) {
                    // Launched in viewModelScope rather than the scope passed in, so the reconnect
                    // keeps running after this loop breaks.
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        null,
                        ConnectToDeviceLambda(viewModel),
                        3
                    )
                    break
                }
            }
            delay(1500L)
        }
    }
}
