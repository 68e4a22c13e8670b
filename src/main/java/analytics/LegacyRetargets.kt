package analytics

// Names the older version's screens import from this package that are declared in another package.

typealias EventNames = s2.EventNames
typealias AnalyticsTracker = q2.AnalyticsTracker
typealias Analytics = q2.AnalyticsTracker
