/*
 * Reacts to speed-test events from a flow. A progress event marks progress as started, stores the
 * event's title on the view model and applies a ProgressEventAction. A NoSpeed event starts the
 * error coroutine in the view model's scope, and other events are ignored.
 */
package app.ads2

import androidx.lifecycle.viewModelScope
import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import netstats.NoSpeed
import model.ProgressEvent
import model.SpeedEvent
import progress.ProgressEventAction
import speedstate.SpeedStateUpdates

class SpeedTestEventCollector(
    private val vm: SpeedTestVM
) : FlowCollector<SpeedEvent> {

    override suspend fun emit(value: SpeedEvent) {
        // NoSpeed is launched rather than awaited, so emit returns without waiting for the error
        // handling.
        when (value) {
            is ProgressEvent -> {
                vm.updateState(SpeedStateUpdates.PROGRESS_STARTED)
                vm.speedTestTitle = value.title
                vm.updateState(ProgressEventAction(value, 5))
            }

            is NoSpeed -> {
                // Handle error or fallback
                vm.viewModelScope.launch { vm.launchSpeedTestErrorCoroutine(this) }
            }

            // Ignore other event types if they are not relevant
            else -> Unit
        }
    }
}
