/*
 * A TransferMode2 that carries the LocalTransferMode2 it was built with.
 */
package app.account

class LocalTransfer(
    val localTransferMode: LocalTransferMode2
) : TransferMode2
