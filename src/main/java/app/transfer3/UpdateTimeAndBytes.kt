/*
 * Transfer result that holds a transferred amount as a Long and a time string.
 */
package app.transfer3

data class UpdateTimeAndBytes(
    val transferredData: Long,
    val time: String) : TransferResult
