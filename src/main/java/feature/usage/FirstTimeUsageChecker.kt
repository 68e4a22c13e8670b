package feature.usage

import belnoza.FeatureModule
import app.types.PreferenceStore
import usage.FirstTimeUsageState

/**
 * Tracks first-time feature usage in the application.
 *
 * This class provides mechanisms to:
 * - Check if a feature is accessed for the first time
 * - Optionally update the usage status after first access
 *
 * Each feature module keeps its own first-time usage status, stored under a key
 * derived from the module's key.
 *
 * @property storage Persistent storage used to maintain first-time usage status
 */
class FirstTimeUsageChecker(
  private val storage: PreferenceStore
) : FirstTimeUsageState {

  /**
   * Checks if a feature is being accessed for the first time and optionally updates the status.
   *
   * This method:
   * 1. Retrieves the first-time usage status for the specified feature
   * 2. If it's the first access and removeFirst=true, updates the stored status
   * 3. Returns whether it's the first time the feature is being accessed
   *
   * The removeFirst parameter controls whether the first-time status should be invalidated:
   * - Set to false to check the status without affecting it
   * - Set to true to mark the feature as used
   *
   * @param featureModule The module whose first-time usage status is being checked
   * @param removeFirst Whether to update the first-time status after checking
   * @return true if this is the first time the feature is being accessed, false otherwise
   */
  override fun checkFirstTimeUsage(featureModule: FeatureModule, removeFirst: Boolean): Boolean {
    // A module with no stored flag counts as first use, so every module reports true until it is
    // marked. The key is built from featureModule.key, so modules with equal keys share one flag.
    val isFirstTime = storage.loadOrDefault(
      defaultValue = true,
      Boolean::class.java,
      "feature_first_time_usage_${featureModule.key}"
    )!!

    // If it's first time and removeFirst is true, set it to false
    if (isFirstTime && removeFirst) {
      // Only written while the flag is still true, so later calls do no writes. Nothing here sets
      // it back to true.
      storage.save(false, "feature_first_time_usage_${featureModule.key}")
    }

    // Returns the value read before the save, so the call that marks the module still sees true.
    return isFirstTime
  }
}
