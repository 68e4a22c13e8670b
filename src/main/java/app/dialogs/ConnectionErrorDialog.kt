/*
 * Builds the dialog for a failed connection on the sending side: a title, a message and one
 * go-back button, read from string resources and packed into a CustomDialog route.
 */
package app.dialogs

import app.contract.DialogBuilder
import app.json.SupportHolder
import app.navigation3.CustomDialog
import com.zalrozo.beam.share.presentation.components.dialogs.CustomDialogData
import com.brabedor.datatransferapp.filesharing.R

class ConnectionErrorDialog (
    internal val resources: SupportHolder
): DialogContent {
    override fun buildDialog(): DialogBuilder {
        val title = resources.getString(R.string.error)
        val msg = resources.getString(R.string.connection_error_sender)
        val goBack = resources.getString(R.string.lb_go_back)
        // The when has only an else branch, so every call returns this same route.
        return when {
            else -> {
                CustomDialog.createRoute(
                    customDialogData = CustomDialogData(
                        title = title,
                        description = msg,
                        positiveButton = goBack
                    )
                )
            }
        }
    }
}
