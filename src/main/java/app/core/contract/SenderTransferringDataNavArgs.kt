/*
 * Carries the SenderTransferringDataScreenArgs that SenderTransferringDataScreen.argsFrom reads
 * from a Bundle, and that its content casts args back to.
 */
package app.core.contract

import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenArgs

data class SenderTransferringDataNavArgs(val senderTransferringDataScreenArgs: SenderTransferringDataScreenArgs) {
    override fun toString(): String =
        "NavArgs(senderTransferringDataScreenArgs=$senderTransferringDataScreenArgs)"
}
