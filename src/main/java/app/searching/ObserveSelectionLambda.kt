/*
 * Suspends while collecting the Wi-Fi channel into a mode 1 DeviceListCollector, which stores each
 * value as currentJob.
 */
package app.searching

import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import kotlinx.coroutines.CoroutineScope

class ObserveSelectionLambda(private val viewModel: SearchingForDevicesVM) {
    suspend operator fun invoke(scope: CoroutineScope): Unit =
        viewModel.networkStatusHelper.wifiChannel.collect(DeviceListCollector(viewModel, 1))
}
