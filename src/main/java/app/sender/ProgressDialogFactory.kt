package app.sender

import app.json.SupportHolder
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

/** Makes the sender's progress dialog for a description. */
interface ProgressDialogFactory {
    /** The strings of the sender's other dialogs (SenderTransferVM.showDialogFor). */
    val stringResource: SupportHolder

    fun progressDialog(description: String): DialogConfiguration.ProgressDialog
}
