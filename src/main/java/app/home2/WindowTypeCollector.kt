/*
 * Syncs the view model with the current window width class and navigation preference.
 */
package app.home2

import app.ui3.WindowSize
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM

class WindowTypeCollector(private val homeVm: HomeVM, private val windowType: WindowSize, private val homeNavigationType: PermissionSettingsEvent) {

  suspend fun collect() {
    val currentWindowSizeClass = windowType.width
    // Sections are built only for the first known window type
    if(homeVm.loader == null) {
      homeVm.loader = currentWindowSizeClass
      homeVm.itemsState.value = homeVm.homeItemsProvider.buildHomeSections(windowSizeClass = currentWindowSizeClass)
    }
    if(homeVm.preferences != homeNavigationType) {
      // Stored before the update because HomeUiStateUpdater option 1 reads preferences to set
      // isGuidelineShown; an unchanged preference skips the update.
      homeVm.preferences = homeNavigationType
      homeVm.updateUiState(HomeUiStateUpdater(homeVm, 1))
    }
  }

}
