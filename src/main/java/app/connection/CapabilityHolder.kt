/*
 * Wraps one Capability value so it can serve as a CapabilityProvider.
 */
package app.connection

import app.format.units.Capability

class CapabilityHolder(val capability: Capability): CapabilityProvider
