/*
 * Relays ad load states to an upstream collector and reacts to some of them on the owning
 * AdManager. A value is forwarded only if the owner's matching requested flag was set when the
 * value arrived. A LOADED state, with ad caching on and a pending request, clears that flag and
 * replays the pending launch. A SHOWN state logs an analytics event. The kind argument picks the
 * interstitial branch (0) or the rewarded branch (anything else).
 */
package welvevan

import adcache.CacheManager
import belnoza.Event2
import adstate.ConfigurationError
import adstate.ConfigurationNotFoundError
import adstate.IdleState
import adstate.LoadState
import adstate.LoadingState
import kotlinx.coroutines.flow.FlowCollector

// kind 0 handles interstitial states, any other kind handles rewarded states
class AdShowCollector(
    private val upstream: FlowCollector<LoadState>,
    private val owner: AdManager,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as LoadState
                // This is read before the LOADED branch clears the flag, so the LOADED state that
                // starts a launch is still forwarded.
                var forwarded = if (owner.interstitialRequested.get()) state else null

                when {
                    state == LoadingState.LOADED -> {
                        val cm = owner.adLimitationChecker as CacheManager
                        // owner.adLimitationChecker must be a CacheManager or the cast above
                        // throws. A null config counts as caching turned off.
                        if (cm.config?.adCacheEnabled == true && owner.pendingInterstitial != null) {
                            owner.interstitialRequested.set(false)
                            // The elements of the pending triple are passed in a new order:
                            // second, then first, then third.
                            owner.pendingInterstitial?.let { pi ->
                                owner.launchInterstitial(pi.second, pi.first, pi.third)
                            }
                        }
                    }
                    state == LoadingState.SHOWN -> {
                        // The shown ad is recorded only when a pending interstitial exists, but
                        // the event is tracked in every case.
                        owner.pendingInterstitial?.let { pi ->
                            owner.recordAdShown(pi.second, pi.third)
                        }
                        val event = Event2("Interstitial_Ad_Shown", owner.lastInterstitialModule.name)
                        owner.eventRepository.track(event)
                    }
                    // These states cause no side effect here, but they are still forwarded when
                    // the flag was set.
                    state is ConfigurationNotFoundError -> { }
                    state is ConfigurationError -> { }
                    state == IdleState -> { }
                    state == LoadingState.CLICKED -> { }
                    state == LoadingState.IMPRESSION -> { }
                }

                if (forwarded != null) upstream.emit(forwarded)
            }
            else -> {
                val state = value as LoadState
                var forwarded = if (owner.rewardedRequested.get()) state else null

                when {
                    state == LoadingState.LOADED -> {
                        val cm = owner.adLimitationChecker as CacheManager
                        if (cm.config?.adCacheEnabled == true && owner.pendingRewarded != null) {
                            owner.rewardedRequested.set(false)
                            owner.pendingRewarded?.let { pr ->
                                owner.launchRewarded(pr.second, pr.first, pr.third)
                            }
                        }
                    }
                    state == LoadingState.SHOWN -> {
                        val event = Event2("Rewarded_Ad_Shown", owner.lastInterstitialModule.name)
                        owner.eventRepository.track(event)
                    }
                    state is ConfigurationNotFoundError -> { }
                    state is ConfigurationError -> { }
                    state == LoadingState.SHOWN -> { }
                    state == IdleState -> { }
                    state == LoadingState.CLICKED -> { }
                    state == LoadingState.IMPRESSION -> { }
                }

                if (forwarded != null) upstream.emit(forwarded)
            }
        }
    }
}
