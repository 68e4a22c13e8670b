package limitation

import ad.AdLimitation

/**
 * Keeps the configuration's ad limits (how many ads, and the time that must pass between two)
 * and the ads shown so far. Until a configuration arrives there is no count cap and no interval.
 */
class AdLimitationCheckerImpl : AdLimitationChecker {
    data class Limits(val maxCount: Int, val intervalMillis: Long)

    @Volatile
    var limits: Limits? = null
        private set

    @Volatile
    var shownCount: Int = 0
        private set

    /** Negative while no ad has been shown. */
    @Volatile
    var lastShownTime: Long = -1L
        private set

    /** A count of 0 in the configuration means no count cap. */
    fun setLimitation(limitation: AdLimitation) {
        limits = Limits(limitation.actionCount.takeIf { it > 0 } ?: Int.MAX_VALUE, limitation.adBlockTime)
    }

    override fun onAdShown(timeMillis: Long) {
        shownCount++
        lastShownTime = timeMillis
    }
}
