package app.pairing

/**
 * The receiver connection screen's events that its view model's event handler takes
 * (ReceiverEventHandlerRef): [ShowEvent] asks for the screen's interstitial.
 */
sealed interface ReceiverConnectionUiEvents

object ShowEvent : ReceiverConnectionUiEvents
