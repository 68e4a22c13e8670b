package app.events

/**
 * An event sent from a screen.
 */
interface PermissionSettingsEvent
