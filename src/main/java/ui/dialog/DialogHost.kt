package ui.dialog

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

/** Builds the confirmation dialog that its callers show; ConfirmationDialogFactory implements it. */
interface DialogHost {
    fun createConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit): DialogConfiguration.ConfirmationDialog
}
