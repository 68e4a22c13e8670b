package limitation

/** Counts the full-screen ads shown, against the limits of the configuration. */
interface AdLimitationChecker {
    fun onAdShown(timeMillis: Long)
}
