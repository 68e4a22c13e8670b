package helpers

// Names the older version's screens import from this package that are declared in another package.

typealias FeatureFlags = z2.FeatureFlags
typealias AdManager = z2.AdManager
typealias TapTargetFactory = z2.TapTargetHelper
typealias WhatsAppUtils = z2.WhatsAppChecker
typealias TransferLog = z2.StatusHelper
