/*
 * Suspends while collecting the discovery repository's transfer state store into a mode 0
 * DeviceListCollector, which merges discovered devices.
 */
package app.searching

import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import kotlinx.coroutines.CoroutineScope

class ObserveDeviceListLambda(private val viewModel: SearchingForDevicesVM) {
    suspend operator fun invoke(scope: CoroutineScope): Unit =
        viewModel.discoveryRepo.transferStateStore.collect(DeviceListCollector(viewModel, 0))
}
