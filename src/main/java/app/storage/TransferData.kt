/*
 * Pairs a one-byte type tag with its string payload.
 */
package app.storage

data class TransferData(val type: Byte, val data: String)
