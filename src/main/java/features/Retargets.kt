package features

// Names this package's callers import that are declared in another package.

typealias FeatureItem = com.zalrozo.beam.subscription.ui.model.FeatureListItem.SingleFeatureItem

typealias FeatureGroup = com.zalrozo.beam.subscription.ui.model.FeatureListItem.MultipleFeaturesItem

typealias BackupAndRestore = app.backup.BackupAndRestore

typealias Feature = belnoza.FeatureModule

typealias FeatureUsageChecker = feature.usage.FirstTimeUsageChecker

typealias FeatureChecker = feature.usage.FirstTimeUsageChecker
