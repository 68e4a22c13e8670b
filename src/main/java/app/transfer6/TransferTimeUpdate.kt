/*
 * A sender event that carries the total transfer time as a string.
 */
package app.transfer6

data class TransferTimeUpdate(val totalTime: String) : SenderEvent()
