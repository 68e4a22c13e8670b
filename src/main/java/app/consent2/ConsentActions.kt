package app.consent2

/**
 * The share consent screen's event that ConsentStateHandler answers with ScreenAction.IdleAction.
 */
object ConsentAcceptAction : Criteria

/**
 * Sent by ConsentEventHandler once the consent screen has navigated; ConsentStateHandler clears the
 * view model's replayed events, so the navigation is not replayed.
 */
object ConsentCloseAction : Criteria
