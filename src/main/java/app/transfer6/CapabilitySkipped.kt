/*
 * A TransferEvent whose only payload is the Capability that was skipped.
 */
package app.transfer6

import app.format.units.Capability

data class CapabilitySkipped(
    val capability: Capability
) : TransferEvent()
