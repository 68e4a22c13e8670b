/*
 * Internal data class implementing CapabilityRequest; equality and copy are based on its
 * capability set.
 */
package app.transfer3

import app.format.units.Capability

internal data class SendAcceptPacket(val supportedCapabilitySet: Set<Capability>) : CapabilityRequest
