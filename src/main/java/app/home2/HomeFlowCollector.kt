package app.home2

import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import kotlinx.coroutines.flow.onStart

class HomeFlowCollector(private val homeVm: HomeVM) {

  suspend fun collect() {
    // onStart sets the storage flags true before any storage value reaches HomeFlagCollector.
    homeVm.clutterFlyCore.syncScheduler.value.storageDataSource.observeStorage()
      .onStart(HomeRefreshCollector(homeVm)::collect)
      .collect(HomeFlagCollector(homeVm, optionRaw = 0))
  }

}
