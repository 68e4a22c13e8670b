/*
 * Turns an option number into a UI-state transform. Option 1 sets isGuidelineShown from whether
 * the stored preference is HOME, and any other value sets showForcedInterstitial from the
 * storage-feature experiment.
 */
package app.home2

import belnoza.FeatureModule
import app.ui.compose2.shouldShowForcedInterstitial
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import navresult.ResultState
import navresult.ValueWrapper

class HomeUiStateUpdater(private val homeVm: HomeVM, private val optionRaw: Int): (HomeUiState) -> HomeUiState {

  fun onNavResult(navResult: ResultState) {
    if (navResult is ValueWrapper) {
      // Other result states are ignored; the cast throws if the value is neither a Boolean nor
      // null.
      homeVm.onEvent(NavResultEvent(navResult.value as Boolean?))
    }
  }

  override fun invoke(uiState: HomeUiState): HomeUiState {
    return when(optionRaw) {
      1 -> uiState.copy(
          isGuidelineShown = homeVm.preferences == PermissionSettingsEvent.HOME
      )
      else -> uiState.copy(
          showForcedInterstitial = homeVm.experiments.shouldShowForcedInterstitial(feature = FeatureModule.STORAGE)
      )
    }
  }

}
