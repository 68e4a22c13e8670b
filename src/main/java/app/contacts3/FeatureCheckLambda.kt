/*
 * Wraps a first-time-usage check as a lambda, with the feature module to ask about chosen by an
 * integer code.
 */
package app.contacts3

import belnoza.FeatureModule
import feature.usage.FirstTimeUsageChecker

class FeatureCheckLambda(
    private val provider: FirstTimeUsageChecker,
    private val kind: Int
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Codes 0 to 2 each pick one module; any other value, including negatives, falls through
        // to NETWORK.
        return when (kind) {
            0 -> provider.checkFirstTimeUsage(FeatureModule.CONTACT_CLEANER, false)
            1 -> provider.checkFirstTimeUsage(FeatureModule.SHARE, false)
            2 -> provider.checkFirstTimeUsage(FeatureModule.BOOKMARKS, false)
            else -> provider.checkFirstTimeUsage(FeatureModule.NETWORK, false)
        }
    }
}
