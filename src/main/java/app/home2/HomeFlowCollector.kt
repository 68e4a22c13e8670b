package app.home2

import com.zalrozo.beam.clutterfly.presentation.home.HomeVM

class HomeFlowCollector(private val homeVm: HomeVM) {

  suspend fun collect() {
    // Its onStart step (HomeRefreshCollector, the storage flags set true before any storage value
    // reaches HomeFlagCollector) waits with HomeScreenProvider.updateStorageState (listed).
    homeVm.clutterFlyCore.syncScheduler.value.storageDataSource.observeStorage()
      .collect(HomeFlagCollector(homeVm, 0))
  }

}
