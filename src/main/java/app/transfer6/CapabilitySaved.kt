/*
 * A TransferEvent carrying one Capability value and nothing else.
 */
package app.transfer6

import app.format.units.Capability

data class CapabilitySaved(
    val capability: Capability
) : TransferEvent()
