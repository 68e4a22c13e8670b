/*
 * Feeds each event from the view model's stream to a NavEventCollector; collectLatest cancels a
 * still-running handler when a newer event arrives.
 */
package app.home2

import android.app.Activity
import androidx.navigation.NavController as x_2
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import kotlinx.coroutines.flow.collectLatest

class HomeCollectLauncher(private val activity: Activity, private val navController: x_2, private val homeVm: HomeVM) {

  suspend fun collect() {
    homeVm.events.collectLatest(NavEventCollector(activity, navController, homeVm)::collect)
  }

}
