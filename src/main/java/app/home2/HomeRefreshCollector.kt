/*
 * Marks all three storage states true on the items provider, as the onStart step before storage
 * values flow.
 */
package app.home2

import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import kotlinx.coroutines.flow.FlowCollector

class HomeRefreshCollector(private val homeVm: HomeVM) {

  suspend fun collect(collector: FlowCollector<*>) {
    homeVm.homeItemsProvider.updateStorageState(true, true, true)
  }

}
