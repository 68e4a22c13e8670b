package app.transfer6

import action.CoroutineHelper
import app.format.units.Capability

/**
 * CoroutineHelper action carrying the capabilities selected for the transfer.
 */
data class SendStartTransferPacketToReceiver(val selectedCapabilities: List<Capability>): CoroutineHelper()
