package app.consent.state

typealias PermissionSettingsEvent = app.events.PermissionSettingsEvent
