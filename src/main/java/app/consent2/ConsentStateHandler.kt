/*
 * Applies one ConsentAction to the view model. An accept launches IdleAction, and a close clears
 * events. Criteria counts a SHARE interstitial event when the flag is on, stores a pending
 * file-opening step, and sets the ad state from flag and ad readiness.
 */
package app.consent2

import ad.AdModule
import ad.AdType
import belnoza.FeatureModule
import adstate.LoadState
import com.zalrozo.beam.share.presentation.consent.ConsentViewModel
import features.isItemSelectable
import screen.ScreenAction

class ConsentStateHandler(
    private val uiEvent: ConsentAction,
    private val viewModel: ConsentViewModel
) {

    fun handle() {
        when (uiEvent) {
            is ConsentAcceptAction -> {
                viewModel.launchAction { ScreenAction.IdleAction }
            }

            is ConsentCriteria -> {
                val isAdEnabled = viewModel.featureFlags.value
                val adManager = viewModel.adManager
                if (isAdEnabled) adManager.countInterstitialEvent(AdModule.SHARE)
                // The pending step is only stored here, not run, and it replaces any earlier one.
                viewModel.pendingAction = {
                    isItemSelectable(viewModel.appFeatureUsageChecker, FeatureModule.SHARE)
                    viewModel.launchAction { ScreenAction.OpenFileAction }
                }

                // LOAD is emitted only when the flag is on and a SHARE interstitial is ready. For
                // example, a flag that is on with no ad ready resets the ad state instead.
                if (viewModel.featureFlags.value && adManager.isAdReady(AdModule.SHARE, AdType.INTERSTITIAL)) {
                    viewModel.emitAdState(LoadState.LOAD)
                } else {
                    viewModel.resetAdState()
                }
            }


            is ConsentCloseAction -> {
                viewModel.clearEvents()
            }
        }
    }

}
