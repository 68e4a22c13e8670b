/*
 * Periodically checks that the receiver's connection is still usable by reading the view model's
 * connection states, network helper and stored IP every 1.5 seconds. On the first failed check it
 * sends an event or starts an IP refresh, then stops looping. run suspends, so it must run in a
 * coroutine.
 */
package app.receiver.ui

import androidx.lifecycle.viewModelScope
import app.core2.WifiInfoProvider
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import connectionstate.ConnectionState
import events.ReceiverEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Periodically checks that the receiver's connection is still usable.
 */
class ConnectionCheckTask(private val viewModel: ReceiverConnectionViewModel) {

    suspend fun run() {
        // The first check happens 1.5 s after start.
        delay(1500L)
        while (true) {
            val wifiStatus = viewModel.primaryAd
            // Any mismatch between the two values sends HotspotDisabled and ends the loop.
            if (wifiStatus != viewModel.secondaryAd) {
                viewModel.processEvent(ReceiverEvent.HotspotDisabled)
                break
            }

            // In any state other than WIFI, only the mismatch check above applies.
            if (wifiStatus == ConnectionState.WIFI) {
                var result = true
                if (! viewModel.networkStatusHelper
                        .hasTransport(1)) {
                    viewModel.processEvent(ReceiverEvent.HotspotStopped)
                    break
                } else {
                    // Compares the current local IP with the value stored in lastMessage.
                    val similarity = (viewModel.networkHelper as WifiInfoProvider).localIpAddress() == viewModel.lastMessage
                    if (! similarity) {
                        // The local IP changed: refresh it and stop checking
                        viewModel.viewModelScope.launch {
                            // The refresh runs in its own coroutine, and this loop exits without
                            // waiting for it.
                            IpRefreshTask(viewModel).run()
                        }
                        result = false
                    }
                }
                if (! result) {
                    break
                }
            }
            // The pause comes after the checks, so they run about 1.5 s apart.
            delay(1500L)
        }
    }
}
