package app.connection

/** The sending screen's event that clears its replayed event (TransferEventHandler). */
object CancelEvent : CapabilityProvider
