package features

import belnoza.FeatureModule
import feature.usage.FirstTimeUsageChecker
import featurecheck.checkFeatureUsage

/** Marks [featureModule] as used (its consent given); whether this was its first use. */
fun isItemSelectable(checker: FirstTimeUsageChecker, featureModule: FeatureModule): Boolean =
    checker.checkFeatureUsage(featureModule)
