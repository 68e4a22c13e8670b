/*
 * Transfer event that carries a single operator string.
 */
package app.transfer6

data class RemoteOperatorReceived(val operator: String): TransferEvent()
