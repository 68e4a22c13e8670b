/*
 * Zero-argument callback that sends RemoteProvider.Instance to the view model's onEvent, whatever
 * value kind holds.
 */
package app.battery.ui

import com.zalrozo.battery.optimizer.ui.status.BatteryStatusViewModel

internal class SendEventLambda(
    private val viewModel: BatteryStatusViewModel,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> viewModel.onEvent(RemoteProvider.Instance)
            else -> viewModel.onEvent(RemoteProvider.Instance)
        }
    }
}
