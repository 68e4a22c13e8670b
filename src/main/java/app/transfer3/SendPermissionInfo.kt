/*
 * Carries the requested Capabilities as a TransferResult data class.
 */
package app.transfer3

import app.format.units.Capability

data class SendPermissionInfo(val requestCapabilities: List<Capability>) : TransferResult
