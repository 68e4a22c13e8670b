/*
 * Carries one received Capability as a TransferResult, with data class value equality.
 */
package app.transfer3

import app.format.units.Capability

data class CapabilityReceived(val capability: Capability) : TransferResult
