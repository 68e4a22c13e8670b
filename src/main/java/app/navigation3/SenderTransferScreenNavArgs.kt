/*
 * Holds the decoded SenderTransferScreenArgs that SenderTransferScreen.parse builds, with a
 * toString labelled "NavArgs".
 */
package app.navigation3

import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferScreenArgs

data class SenderTransferScreenNavArgs(
    val senderTransferScreenArgs: SenderTransferScreenArgs,
) {
    override fun toString(): String = "NavArgs(senderTransferScreenArgs=$senderTransferScreenArgs)"
}
