/*
 * Clears the ad cache when an IdleState arrives, the same rule as the interstitial cleanup. Other
 * states are ignored, and the cast throws if the checker is not a CacheManager.
 */
package welvevan

import adcache.CacheManager
import adstate.IdleState
import adstate.LoadState

class RewardedCleanupLambda(private val owner: AdManager) {

    suspend operator fun invoke(value: LoadState) {
        if (value is IdleState) {
            val cm = owner.adLimitationChecker as CacheManager
            cm.clear()
        }
    }
}
