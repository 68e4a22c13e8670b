package app.transfer.receiver

import app.format.units.Capability

/** Holds a {@link Capability} as a ReceiverEvent. */
class CapabilityHolder(val capability: Capability) : ReceiverEvent
