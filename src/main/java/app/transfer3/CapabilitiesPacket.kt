/*
 * Plain class implementing CapabilityRequest around a capability set; unlike a data class, two
 * instances are equal only if they are the same object.
 */
package app.transfer3

import app.format.units.Capability

class CapabilitiesPacket(val capabilities: Set<Capability>) : CapabilityRequest
