/*
 * A TransferEvent holding a single Capability; data-class equality compares just that.
 */
package app.transfer6

import app.format.units.Capability

data class CapabilityStarted(
    val capability: Capability
) : TransferEvent()
