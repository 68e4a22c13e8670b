package extensions

import belnoza.FeatureModule
import feature.usage.FirstTimeUsageChecker

/**
 * Marks [featureModule] as used (its first use is over, so the module no longer opens on its
 * consent screen); whether this was its first use.
 */
fun FirstTimeUsageChecker.isItemSelectable(featureModule: FeatureModule): Boolean =
    checkFirstTimeUsage(featureModule, true)
