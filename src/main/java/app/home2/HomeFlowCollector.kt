package app.home2

import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import kotlinx.coroutines.flow.onStart

class HomeFlowCollector(private val homeVm: HomeVM) {

  suspend fun collect() {
    // Its onStart step (HomeRefreshCollector) sets the storage flags true before any storage value
    // reaches HomeFlagCollector.
    homeVm.clutterFlyCore.syncScheduler.value.storageDataSource.observeStorage()
      .onStart { HomeRefreshCollector(homeVm).collect(this) }
      .collect(HomeFlagCollector(homeVm, 0))
  }

}
