/*
 * Turns one dialog event into a DialogConfiguration and writes it into the view model's screen
 * state. Every branch reads its texts through the view model's dialog provider, cast to
 * DefaultDialogProvider. Each branch wraps its button and dismiss handlers as
 * WaitingForSenderActionLambda objects that carry the view model and an integer code unique to
 * that handler. Because the when is used as a value without an else branch, each
 * PermissionSettingsEvent value needs its own branch here.
 */
package app.ui

import app.dialogs2.ButtonStyle
import app.dialogs2.DialogType
import app.format.units.Capability
import com.zalrozo.beam.clone.presentation.receiver.waiting_for_sender.WaitingForSenderScreenViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R
import net.valnelor.AndroidImageHelper

class WaitingForSenderDialogBuilder(
    private val kind: PermissionSettingsEvent,
    private val viewModel: WaitingForSenderScreenViewModel
) {
    fun build() {
        val dialogConfiguration = when (kind) {
            PermissionSettingsEvent.SHOW_DISCONNECTION_DIALOG -> {
                // The same code-9 lambda is both the OK button handler and the dismiss handler, so
                // tapping OK and dismissing behave alike.
                val dismiss = WaitingForSenderActionLambda(viewModel, 9)
                // Requires dialogProvider to be a DefaultDialogProvider; any other implementation
                // makes this cast throw ClassCastException, here and in each branch below.
                val strings = (viewModel.dialogProvider as DefaultDialogProvider).stringResource
                val title = strings.getString(R.string.error)
                val message = strings.getString(R.string.disconnection_occurred)
                val okAction = Action(strings.getString(R.string.ok), ButtonStyle.FILLED, dismiss)
                DialogConfiguration.ErrorDialog(
                    R.drawable.ic_warning_red,
                    20,
                    okAction,
                    null,
                    null,
                    title,
                    message,
                    dismiss
                )
            }

            PermissionSettingsEvent.SHOW_CLOSE_CONFIRMATION_DIALOG -> {
                val confirm = WaitingForSenderActionLambda(viewModel, 7)
                // Code 8 handles both the Cancel button and dismissing the dialog, while only Yes
                // runs code 7.
                val dismiss = WaitingForSenderActionLambda(viewModel, 8)
                val strings = (viewModel.dialogProvider as DefaultDialogProvider).stringResource
                val title = strings.getString(R.string.warning)
                val message = strings.getString(R.string.do_you_want_to_terminate_transfer)
                val acceptAction = Action(strings.getString(R.string.yes), ButtonStyle.FILLED, confirm)
                val declineAction = Action(strings.getString(R.string.cancel), ButtonStyle.OUTLINED, dismiss)
                // Only this branch sets a dialog type and a decline button; Cancel gets the
                // OUTLINED style beside the FILLED Yes.
                DialogConfiguration.ConfirmationDialog(
                    title = title,
                    message = message,
                    imageResource = R.drawable.ic_warning_yellow,
                    dismiss = dismiss,
                    dialogType = DialogType.SENSITIVE,
                    acceptButton = acceptAction,
                    declineButton = declineAction
                )
            }

            PermissionSettingsEvent.SHOW_RESTORE_CONFIRMATION_DIALOG -> {
                val name = viewModel.applicationConfig.deviceInfo.deviceLabel
                val confirm = WaitingForSenderActionLambda(viewModel, 2)
                val dismiss = WaitingForSenderActionLambda(viewModel, 3)
                val strings = (viewModel.dialogProvider as DefaultDialogProvider).stringResource
                val title = strings.getString(R.string.message_restore)
                // The device label fills the placeholder of the restore description.
                val message = strings.getString(R.string.message_restore_description, name)
                val okAction = Action(strings.getString(R.string.ok), ButtonStyle.FILLED, confirm)
                // Unlike the disconnection dialog, OK here runs code 2 while dismissing runs a
                // separate code 3.
                DialogConfiguration.SimpleDialog(
                    R.drawable.ic_warning_yellow,
                    20,
                    okAction,
                    null,
                    null,
                    title,
                    message,
                    dismiss
                )
            }

            PermissionSettingsEvent.ASK_FOR_PERMISSIONS -> {
                // Turns each item of discoveredDevices into a quoted permission label, or into
                // null when the capability has no label; nulls are dropped below.
                val capabilityNames = viewModel.discoveredDevices.map { capability ->
                    val resource = when (capability) {
                        // SMS and MMS map to the same label, so when both are present they give
                        // one line after deduplication.
                        Capability.SMS -> R.string.default_sms_app
                        Capability.MMS -> R.string.default_sms_app
                        Capability.CONTACTS -> R.string.write_contacts
                        Capability.CALL_LOGS -> R.string.write_call_logs
                        Capability.CALENDERS -> R.string.write_calendar
                        Capability.SETTINGS -> R.string.write_settings
                        // Storage-backed capabilities ask for manage-storage from Android R on and
                        // write-storage before that, so they also collapse to one line.
                        Capability.APPS -> if (AndroidImageHelper.isAtLeastAndroidR()) R.string.manage_storage else R.string.write_storage
                        Capability.AUDIOS -> if (AndroidImageHelper.isAtLeastAndroidR()) R.string.manage_storage else R.string.write_storage
                        Capability.VIDEOS -> if (AndroidImageHelper.isAtLeastAndroidR()) R.string.manage_storage else R.string.write_storage
                        Capability.PICTURES -> if (AndroidImageHelper.isAtLeastAndroidR()) R.string.manage_storage else R.string.write_storage
                        Capability.FILES -> if (AndroidImageHelper.isAtLeastAndroidR()) R.string.manage_storage else R.string.write_storage
                        Capability.WHATSAPP -> if (AndroidImageHelper.isAtLeastAndroidR()) R.string.manage_storage else R.string.write_storage
                        // These capabilities add no line to the message.
                        Capability.MEMOS -> null
                        Capability.BOOKMARKS -> null
                        Capability.UNKNOWN -> null
                        Capability.LINE -> if (AndroidImageHelper.isAtLeastAndroidR()) R.string.manage_storage else R.string.write_storage
                    }
                    if (resource != null) {
                        "\"" + viewModel.stringResource.getString(resource) + "\""
                    } else {
                        null
                    }
                }.filterNotNull().toSet().toList()
                val confirm = WaitingForSenderActionLambda(viewModel, 5)
                val dismiss = WaitingForSenderActionLambda(viewModel, 6)
                val strings = (viewModel.dialogProvider as DefaultDialogProvider).stringResource
                val title = strings.getString(R.string.action_required)
                val label = strings.getString(R.string.receiver_ask_permission_label)
                // The label is a prefix with no separator after it, so with label L and lines "A",
                // "B" the message is L"A", a newline, then "B"; an empty list leaves just the
                // label.
                val message = capabilityNames.joinToString(
                    separator = "\n",
                    prefix = label
                )
                val okAction = Action(strings.getString(R.string.ok), ButtonStyle.FILLED, confirm)
                DialogConfiguration.SimpleDialog(
                    R.drawable.ic_warning_yellow,
                    20,
                    okAction,
                    null,
                    null,
                    title,
                    message,
                    dismiss
                )
            }
        }
        // copy replaces only dialogConfiguration; loading keeps its current value.
        viewModel.updateState { state -> state.copy(dialogConfiguration = dialogConfiguration) }
    }
}
