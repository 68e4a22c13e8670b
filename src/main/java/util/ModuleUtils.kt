package util

import belnoza.FeatureModule
import usage.FirstTimeUsageState

object ModuleUtils {
    /** Whether [module] has been opened: its first-time flag is spent (checked without spending it). */
    fun isModuleOpened(moduleState: FirstTimeUsageState, module: FeatureModule): Boolean =
        !moduleState.checkFirstTimeUsage(module, false)
}
