package app.events

/** The time (ms since the epoch) an ad of a module was last shown. */
data class TimeImpression(val timestamp: Long) : PermissionSettingsEvent
