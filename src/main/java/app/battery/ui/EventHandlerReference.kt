/*
 * Adapts the status view model into a plain function that forwards every StatusEvent to onEvent.
 */
package app.battery.ui

import com.zalrozo.battery.optimizer.ui.status.BatteryStatusViewModel

internal class EventHandlerReference(
    private val viewModel: BatteryStatusViewModel,
) : (StatusEvent) -> Unit {

    override fun invoke(p1: StatusEvent) {
        viewModel.onEvent(p1)
    }
}
