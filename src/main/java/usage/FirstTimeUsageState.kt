package usage

import belnoza.FeatureModule

/**
 * Answers whether a feature module is opened for the first time.
 */
interface FirstTimeUsageState {
    fun checkFirstTimeUsage(featureModule: FeatureModule, removeFirst: Boolean): Boolean
}
