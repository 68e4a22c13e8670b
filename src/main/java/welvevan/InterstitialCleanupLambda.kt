/*
 * Clears the ad cache when an IdleState arrives. owner.adLimitationChecker must be a CacheManager
 * or the cast throws.
 */
package welvevan

import adcache.CacheManager
import adstate.IdleState
import adstate.LoadState

class InterstitialCleanupLambda(private val owner: AdManager) {

    suspend operator fun invoke(value: LoadState) {
        if (value is IdleState) {
            val cm = owner.adLimitationChecker as CacheManager
            cm.clear()
        }
    }
}
