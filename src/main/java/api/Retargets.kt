package api

// Names this package's callers import that are declared in another package.

typealias AppUsageChecker = usage.FeatureUsageChecker
