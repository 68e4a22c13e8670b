package app.consent

/**
 * What the user did on a module's consent screen (`app.consent5.ScanActiveState`,
 * `ScanIdleState`), which its view model answers.
 */
abstract class ConsentEvent
