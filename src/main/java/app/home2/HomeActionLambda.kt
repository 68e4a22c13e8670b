/*
 * Maps a numeric option to one home-screen action when invoked as a no-argument callback: options
 * 0 and 1 forward fixed HomeAction events, 2 reloads items, 3 resets and reloads, and any other
 * value opens permission settings.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import app.ui.compose5.PermissionRouteFactory
import app.ui3.WindowSizeClass
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import kotlinx.coroutines.launch

class HomeActionLambda(private val homeVm: HomeVM, private val optionRaw: Int): () -> Unit {

  override fun invoke() {
    when (optionRaw) {
      0 -> homeVm.onEvent(event = HomeAction.optionA)
      1 -> homeVm.onEvent(event = HomeAction.optionD)
      2 -> homeVm.reloadItems()
      3 -> {
        // Start over with a fresh state and sections, then reload in the background
        homeVm.homeItemsProvider.state.set(HomeUiState())
        // Falls back to Compact when no window size class has been recorded yet.
        homeVm.itemsState.value = homeVm.homeItemsProvider.buildHomeSections(windowSizeClass = homeVm.loader ?: WindowSizeClass.Compact)
        homeVm.viewModelScope.launch(homeVm.dispatcher.io) { HomeLoadSequence(homeVm = homeVm).load() }
      }
      else -> homeVm.navigate(PermissionRouteFactory.permissionSettings)
    }
  }

}
