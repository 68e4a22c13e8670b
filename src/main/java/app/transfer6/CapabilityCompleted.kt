/*
 * A transfer event that carries the one capability it reports as completed.
 */
package app.transfer6

import app.format.units.Capability

data class CapabilityCompleted(val capability: Capability) : TransferEvent()
