/*
 * Finds the TransferState whose key equals value; if keys repeat the last one wins, and an unknown
 * key throws IllegalStateException.
 */
package app.request

internal fun TransferState.Companion.fromKey(value: String): TransferState =
    TransferState.values().associateBy(TransferState::key)[value]
        ?: throw IllegalStateException("$value is unknown for TransferState")
