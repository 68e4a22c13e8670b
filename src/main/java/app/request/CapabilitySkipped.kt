/*
 * Records a skipped Capability and returns it from getCurrentData.
 */
package app.request

import app.format.units.Capability

internal data class CapabilitySkipped(val capability: Capability) : DataProvider() {
    override fun getCurrentData() = capability
}
