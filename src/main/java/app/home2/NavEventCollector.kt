/*
 * Handles each view-model UI event: Navigate routes the NavController to its destination and then
 * sends optionC back to the view model, CloseEvent finishes the activity, and other events are
 * ignored.
 */
package app.home2

import android.app.Activity
import androidx.navigation.NavController as x_2
import routing.navigateTo
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM

class NavEventCollector(private val activity: Activity, private val navController: x_2, private val homeVm: HomeVM) {

  suspend fun collect(navEvent: UiEvent) {
    when(navEvent) {
      is Navigate -> {
        navigateTo(navController, navEvent.destination)
        homeVm.onEvent(HomeAction.optionC)
      }
      is CloseEvent -> activity.finish()
      else -> Unit
    }
  }

}
