package featurecheck

import belnoza.FeatureModule
import feature.usage.FirstTimeUsageChecker

/** Marks [featureModule] as used; whether this was its first use. */
fun FirstTimeUsageChecker.checkFeatureUsage(featureModule: FeatureModule): Boolean =
    checkFirstTimeUsage(featureModule, true)
