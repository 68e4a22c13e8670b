package tracking

// Names the older version's screens import from this package that are declared in another package.

typealias AnalyticsTracker = q2.AnalyticsTracker
typealias TrackingEvent = s2.EventNames
