package app.sender

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

/** Makes the sender's progress dialog for a description. */
interface ProgressDialogFactory {
    fun progressDialog(description: String): DialogConfiguration.ProgressDialog
}
