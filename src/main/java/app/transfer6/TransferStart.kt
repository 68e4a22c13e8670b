package app.transfer6

import app.format.units.Capability

/**
 * Event carrying the capabilities for the transfer as an ArrayList.
 */
internal data class TransferStart(val capabilities: ArrayList<Capability>) : TransferEvent()
