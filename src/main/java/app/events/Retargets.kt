package app.events

/** A record of ad impressions: a ClickEvent (actions counted) or a TimeImpression. */
typealias ImpressionRecord = PermissionSettingsEvent
