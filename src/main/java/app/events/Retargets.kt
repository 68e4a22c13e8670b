package app.events

// Names this package's callers import that are declared in another package.

typealias EventLogger = analytics.EventLogger

/** A record of ad impressions: a ClickEvent (actions counted) or a TimeImpression. */
typealias ImpressionRecord = PermissionSettingsEvent
