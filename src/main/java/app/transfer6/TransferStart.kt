package app.transfer6

import app.format.units.Capability

/**
 * Event carrying the capabilities (with their counts and sizes) for the transfer.
 */
internal data class TransferStart(val capabilities: List<com.zalrozo.migration.internal.data.model.CapabilityInfo>) : TransferEvent()
