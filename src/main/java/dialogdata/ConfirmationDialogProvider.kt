package dialogdata

import app.dialogs2.ButtonStyle
import app.json.SupportHolder
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

/**
 * The dialog that asks before a bookmark is deleted: Delete calls [onConfirm]; Cancel and closing
 * the dialog call [onDismiss].
 */
class ConfirmationDialogProvider(private val strings: SupportHolder) {
    fun createConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit): DialogConfiguration.ConfirmationDialog =
        DialogConfiguration.ConfirmationDialog(
            title = strings.getString(R.string.confirm_deletion),
            description = strings.getString(R.string.delete_selected_link),
            mainImage = R.drawable.ic_warning_red,
            dismissRequest = onDismiss,
            primaryAction = Action(strings.getString(R.string.btn_delete), ButtonStyle.FILLED, onConfirm),
            secondaryAction = Action(strings.getString(R.string.common_cancel), ButtonStyle.OUTLINED, onDismiss),
        )

    /** The same dialog, as the category list asks for it. */
    fun deleteLinkDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) = createConfirmationDialog(onConfirm, onDismiss)
}
