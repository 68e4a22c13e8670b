/*
 * Records a Capability start with a size and returns the capability as current data.
 */
package app.request

import app.format.units.Capability

data class CapabilityStart(val capability: Capability, val size: Long) : DataProvider() {
    override fun getCurrentData() = capability
}
