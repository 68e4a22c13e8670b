/*
 * Public data class with the same shape as SendAcceptPacket, so it can be used outside the module.
 */
package app.transfer3

import app.format.units.Capability

data class SendReconnectionAcceptPacket(val supportedCapabilitySet: Set<Capability>) : CapabilityRequest
