/*
 * Turns a DashboardDialogType into a DialogConfiguration and stores it with one UI state update.
 * Each branch loads its texts from the view model's dialog factory and creates one
 * DialogCallbackLambda per button or dismissal, each with its own code. It then picks the dialog
 * kind: confirmation, simple or error. The configuration is fully built before the single
 * updateUiState call, so a dialog reaches the state only once all its parts exist.
 */
package app.dashboard.ui

import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R
import com.ironsource.sdk.mediation.R as MediationR
import app.receiver.ui.ConfigUpdateLambda
import app.dialogs2.ButtonStyle
import style.DialogStyle

/** Builds the dialog matching [dialogType] and puts it into the UI state. */
class ShowDialogLambda(
    private val dialogType: DashboardDialogType,
    private val viewModel: SenderDashboardViewModel
) : suspend (sy.i0_2) -> Unit {

    override suspend fun invoke(scope: sy.i0_2) {
        val configuration: DialogConfiguration
        // Branches follow the enum's declaration order, so reordering DashboardDialogType changes
        // which dialog each type shows. An ordinal other than 0 to 3 throws
        // NoWhenBranchMatchedException.
        when (dialogType.ordinal) {
            2 -> {
                // The backup time is read when the effect runs and formatted into the message.
                // This is the only branch that sets dialogStyle.
                val time = viewModel.backupDetails.time
                val onConfirm = DialogCallbackLambda(viewModel, 7)
                val onClose = DialogCallbackLambda(viewModel, 8)
                val onDismiss = DialogCallbackLambda(viewModel, 9)
                // dialogFactory must be a DefaultDialogFactory in every branch, or this cast
                // throws.
                val strings = (viewModel.dialogFactory as DefaultDialogFactory).strings
                val title = strings.getString(R.string.please_confirm, *emptyArray<Any>())
                val message = strings.getString(R.string.last_whatsapp_backup, time)
                val confirmAction = Action(strings.getString(MediationR.string.ok), ButtonStyle.FILLED, onConfirm)
                val closeAction = Action(strings.getString(R.string.lb_close), ButtonStyle.OUTLINED, onClose)
                configuration = DialogConfiguration.ConfirmationDialog(
                    title = title,
                    message = message,
                    iconRes = R.drawable.ic_warning_yellow,
                    onDismiss = onDismiss,
                    dialogStyle = DialogStyle.SIMPLE,
                    confirmAction = confirmAction,
                    cancelAction = closeAction
                )
            }
            1 -> {
                // Only one action here: Open runs the code 10 callback, and dismissing runs the
                // code 11 callback.
                val onConfirm = DialogCallbackLambda(viewModel, 10)
                val onDismiss = DialogCallbackLambda(viewModel, 11)
                val strings = (viewModel.dialogFactory as DefaultDialogFactory).strings
                val title = strings.getString(R.string.for_whatsapp_backup, *emptyArray<Any>())
                val message = strings.getString(R.string.to_open_whatsapp)
                val openAction = Action(strings.getString(R.string.open), ButtonStyle.FILLED, onConfirm)
                configuration = DialogConfiguration.SimpleDialog(
                    iconRes = R.drawable.ic_warning_yellow,
                    confirmAction = openAction,
                    title = title,
                    message = message,
                    onDismiss = onDismiss
                )
            }
            0 -> {
                // Three callbacks, codes 13 to 15, cover Yes, Cancel and dismissal; no dialogStyle
                // is passed here.
                val onConfirm = DialogCallbackLambda(viewModel, 13)
                val onCancel = DialogCallbackLambda(viewModel, 14)
                val onDismiss = DialogCallbackLambda(viewModel, 15)
                val strings = (viewModel.dialogFactory as DefaultDialogFactory).strings
                val title = strings.getString(R.string.warning, *emptyArray<Any>())
                val message = strings.getString(R.string.do_you_want_to_terminate_transfer)
                val confirmAction = Action(strings.getString(MediationR.string.yes), ButtonStyle.FILLED, onConfirm)
                val cancelAction = Action(strings.getString(MediationR.string.cancel), ButtonStyle.OUTLINED, onCancel)
                configuration = DialogConfiguration.ConfirmationDialog(
                    title = title,
                    message = message,
                    iconRes = R.drawable.ic_warning_yellow,
                    onDismiss = onDismiss,
                    confirmAction = confirmAction,
                    cancelAction = cancelAction
                )
            }
            3 -> {
                val onConfirm = DialogCallbackLambda(viewModel, 16)
                val onDismiss = DialogCallbackLambda(viewModel, 6)
                val strings = (viewModel.dialogFactory as DefaultDialogFactory).strings
                val title = strings.getString(R.string.error, *emptyArray<Any>())
                val message = strings.getString(R.string.disconnection_occurred)
                val okAction = Action(strings.getString(MediationR.string.ok), ButtonStyle.FILLED, onConfirm)
                // Uses ErrorDialog with the red warning icon instead of the yellow one used by the
                // other three branches.
                configuration = DialogConfiguration.ErrorDialog(
                    iconRes = R.drawable.ic_warning_red,
                    confirmAction = okAction,
                    title = title,
                    message = message,
                    onDismiss = onDismiss
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The finished configuration goes into the state through ConfigUpdateLambda with code 3.
        viewModel.updateUiState(ConfigUpdateLambda(configuration, 3))
    }
}
