/*
 * Records a completed Capability with its processing time and returns it as current data.
 */
package app.request

import app.format.units.Capability

internal data class CapabilityCompleted(val capability: Capability, val processingTime: Long) : DataProvider() {
    override fun getCurrentData() = capability
}
