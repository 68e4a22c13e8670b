/*
 * Collects the network status helper's wifiChannel flow, suspending while it runs, and handles
 * each value with WaitingForSenderCollector in mode 1.
 */
package app.receiver.waiting

import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM

class WaitingPermissionCollector(
    private val viewModel: WaitingForSenderVM
) {
    suspend fun collectPermissions() {
        viewModel.networkStatusHelper.wifiChannel.collect(WaitingForSenderCollector(viewModel, 1))
    }
}
