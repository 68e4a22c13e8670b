package app.consent.state

/**
 * A state of the consent screen's flow; [ConsentIdleState] is the one before anything happened.
 */
interface ConsentState : PermissionSettingsEvent
