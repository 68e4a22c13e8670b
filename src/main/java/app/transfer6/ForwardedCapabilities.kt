package app.transfer6

/** The capability that forwardEvent publishes on the sender's state flow. */
class EventPayload(val capability: Capability)

/** The capability that forwardPayload publishes on the sender's state flow. */
class PayloadEvent(val capability: Capability)
