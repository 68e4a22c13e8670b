package featureusage

// Names this package's callers import that are declared in another package.

typealias AppFeatureUsageChecker = usage.AppFeatureUsageChecker
