/*
 * Wraps a single Capability as a ServiceResult event and adds no other fields.
 */
package app.transfer3

import app.format.units.Capability

class CapabilityEvent(val capability: Capability) : ServiceResult()
