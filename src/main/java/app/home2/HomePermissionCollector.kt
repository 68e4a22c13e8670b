/*
 * Replaces the view model's UI state with each collected state, ignoring the previous value.
 */
package app.home2

import com.zalrozo.beam.clutterfly.presentation.home.HomeVM

class HomePermissionCollector(private val homeVm: HomeVM) {

  suspend fun collect(uiState: HomeUiState) {
    homeVm.updateState { uiState }
  }

}
