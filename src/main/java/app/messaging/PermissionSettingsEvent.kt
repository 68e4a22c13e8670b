package app.messaging

/** How a messaging topic subscription or unsubscription ended: done, or an [ErrorResult]. */
abstract class PermissionSettingsEvent
