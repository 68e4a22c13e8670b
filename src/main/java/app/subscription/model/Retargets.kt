package app.subscription.model

typealias PermissionSettingsEvent = app.events.PermissionSettingsEvent
