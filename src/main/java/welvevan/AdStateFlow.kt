package welvevan

import adstate.LoadState
import kotlinx.coroutines.flow.map

/**
 * The interstitial ad's states for a screen's view model: each event of [getInterstitialEvents]
 * that is a state passes as it is; an error (failed to load or to show) reads as FAILED.
 */
fun AdManager.adState(): AnimationTarget =
    getInterstitialEvents().map { (event, _) -> event as? LoadState ?: LoadState.FAILED }

/** The interstitial ad's states as the network module's view models take them: [adState]. */
fun AdManager.adConfig(): AnimationTarget = adState()
