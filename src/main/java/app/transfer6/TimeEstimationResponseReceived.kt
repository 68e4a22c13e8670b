/*
 * Transfer event carrying the transfer details of a time estimation response.
 */
package app.transfer6

import model.TransferDetails

data class TimeEstimationResponseReceived(val details: List<TransferDetails>): TransferEvent()
