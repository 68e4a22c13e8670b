/*
 * Chooses the disconnect button's effect: while the transfer is unfinished it asks for
 * confirmation through a dialog, and after completion it retries.
 */
package app.connection

import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel

class DisconnectButtonClickHandler(private val screenVM: SenderTransferringDataScreenViewModel) {
    fun handle() {
        if (screenVM.currentState.isTransferCompleted.not()) {
            screenVM.showDialog(DialogType.DISCONNECT_BTN_CLICKED_DIALOG)
        } else {
            screenVM.onRetryClick()
        }
    }
}
