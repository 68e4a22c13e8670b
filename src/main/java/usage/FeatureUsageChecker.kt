package usage

import app.types.PreferenceStore
import features.AppFeature

/** Records that the user has used a feature, in the app's preferences. */
class FeatureUsageChecker(private val storage: PreferenceStore) {
    fun markUsed(feature: AppFeature) = storage.save(true, "feature_used_" + feature.name)
}
