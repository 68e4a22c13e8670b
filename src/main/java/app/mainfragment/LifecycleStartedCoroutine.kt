/*
 * While the main fragment is started, listens to two flows from its main view model. One-off
 * events go to a UiEventHandler, and UI state changes can bring up interstitial ads for the
 * contacts module. Both collectors are launched separately in the scope that the repeat block
 * receives.
 */
package app.mainfragment

import ad.AdModule
import welvevan.AdManager
import ads.AdFormat
import androidx.lifecycle.Lifecycle
import com.zalrozo.beam.contactscleaner.ui.main.MainFragment
import contacts.state.UiState
import flows.StateFlowFactory
import flowtools.FlowUtils
import launching.CoroutineLauncher

class LifecycleStartedCoroutine(private val fragment: MainFragment) {
    /**
     * The block is handed to StateFlowFactory.repeatOnLifecycle with the fragment and the STARTED
     * state, and it gets the scope that both collectors launch into.
     */
    suspend operator fun invoke() { StateFlowFactory.repeatOnLifecycle(
            fragment = fragment,
            state = Lifecycle.State.STARTED,
            block = { scope ->
                CoroutineLauncher.let(scope, null, null, {
                    FlowUtils.collectFlow(
                        fragment.mainViewModel.events,
                        UiEventHandler(fragment),
                    )
                }, 3)
                CoroutineLauncher.let(scope, null, null, {
                    FlowUtils.collectFlow(
                        fragment.mainViewModel.uiStateFlow,
                        { state:
                            UiState ->
                            when (state) {
                                // FETCHING_CONTACTS asks the ad manager for an interstitial,
                                // AD_LOADED shows the full-screen ad, and every other state is
                                // ignored. fullScreenAdDisplayer must be an AdManager, or the cast
                                // throws.
                                UiState.FETCHING_CONTACTS -> (fragment.fullScreenAdDisplayer as AdManager).showInterstitialAd(
                                    fragment.requireActivity(),
                                    AdModule.CONTACTS,
                                    AdFormat.INTERSTITIAL_AD
                                )
                                UiState.AD_LOADED -> (fragment.fullScreenAdDisplayer as AdManager).showFullScreenAd(
                                    fragment.requireActivity(),
                                    AdModule.CONTACTS,
                                    AdFormat.INTERSTITIAL_AD
                                )
                                else -> {}
                            }
                        },
                    )
                }, 3)
            },
        ) }
}
