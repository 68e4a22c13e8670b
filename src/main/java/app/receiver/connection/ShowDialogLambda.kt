/*
 * Turns a DeviceRequest into a dialog configuration and stores it in the view model state. A
 * connection request yields a confirmation dialog with accept and reject buttons. Hotspot, IP,
 * general and internet failures yield an error dialog with one OK button. Each button is a
 * ReceiverActionLambda with its own number: 2 and 3 for accept and reject, then 4 to 7 for the
 * error dialogs in order.
 */
package app.receiver.connection

import app.dialogs2.ButtonStyle
import app.dialogs2.DialogSensitivity
import app.dialogs2.DialogType
import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.common.ui.dialog.compose.MainImageSize
import com.brabedor.datatransferapp.filesharing.R
import events.ReceiverEvent
import kotlinx.coroutines.CoroutineScope
import network.NetworkEvent

class ShowDialogLambda(
    private val request: DeviceRequest,
    private val viewModel: ReceiverConnectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Connection requests are matched by type and the event objects by equality. Any other
        // request throws NoWhenBranchMatchedException, so a new request kind needs its own branch
        // here.
        val configuration = when (request) {
            is DeviceConnectionRequest -> {
                val deviceName = request.deviceName
                val onAccept = ReceiverActionLambda(viewModel, 2)
                val onReject = ReceiverActionLambda(viewModel, 3)
                val strings = viewModel.dialogProvider.strings
                val title = strings.getString(R.string.connection_request, *emptyArray<Any>())
                // The device name goes on its own line with a question mark after it. For example,
                // deviceName "Tablet" gives the prompt text, a line break, then "Tablet?".
                val message = "${strings.getString(R.string.accept_connection_from)}\n$deviceName?"
                // Only the connection prompt sets an explicit image size of 170 by 72. The error
                // dialogs use the MainImageSize defaults.
                val size = MainImageSize(170, 72)
                val acceptAction = Action(
                    strings.getString(R.string.accept),
                    ButtonStyle.FILLED,
                    onAccept
                )
                val rejectAction = Action(strings.getString(R.string.reject), ButtonStyle.OUTLINED, onReject)
                DialogConfiguration.ConfirmationDialog(
                    title,
                    message,
                    null,
                    R.drawable.ic_connection_request,
                    size,
                    null,
                    primaryActionType = DialogType.CONNECTION,
                    secondaryActionType = DialogSensitivity.SENSITIVE,
                    primaryAction = acceptAction,
                    secondaryAction = rejectAction
                )
            }
            // Raised by PollConnectionLambda when Wi-Fi transport disappears. It shows the
            // wifi_not_connected text under an action_required title.
            ReceiverEvent.HotspotStopped -> {
                val onDismiss = ReceiverActionLambda(viewModel, 4)
                val strings = viewModel.dialogProvider.strings
                val title = strings.getString(R.string.action_required, *emptyArray<Any>())
                val message = strings.getString(R.string.wifi_not_connected)
                val action = Action(
                    strings.getString(com.ironsource.sdk.mediation.R.string.ok),
                    ButtonStyle.FILLED,
                    onDismiss
                )
                // The same onDismiss lambda is passed on its own and inside the OK action, so both
                // paths run ReceiverActionLambda 4.
                DialogConfiguration.ErrorDialog(
                    title, message, null, R.drawable.ic_warning_red, MainImageSize(), onDismiss, action
                )
            }
            // HotspotDisabled, raised by PollConnectionLambda when the connection state changes,
            // reuses the IpUnavailable error text and action 5.
            ReceiverEvent.HotspotDisabled, NetworkEvent.IpUnavailable -> {
                val onDismiss = ReceiverActionLambda(viewModel, 5)
                val strings = viewModel.dialogProvider.strings
                val title = strings.getString(R.string.error, *emptyArray<Any>())
                val message = strings.getString(R.string.unable_to_get_ip)
                val action = Action(
                    strings.getString(com.ironsource.sdk.mediation.R.string.ok),
                    ButtonStyle.FILLED,
                    onDismiss
                )
                DialogConfiguration.ErrorDialog(
                    title, message, null, R.drawable.ic_warning_red, MainImageSize(), onDismiss, action
                )
            }
            // Generic fallback error with the an_error_occurred_try_again text and action 6.
            ReceiverEvent.GeneralError -> {
                val onDismiss = ReceiverActionLambda(viewModel, 6)
                val strings = viewModel.dialogProvider.strings
                val title = strings.getString(R.string.error, *emptyArray<Any>())
                val message = strings.getString(R.string.an_error_occurred_try_again)
                val action = Action(
                    strings.getString(com.ironsource.sdk.mediation.R.string.ok),
                    ButtonStyle.FILLED,
                    onDismiss
                )
                DialogConfiguration.ErrorDialog(
                    title, message, null, R.drawable.ic_warning_red, MainImageSize(), onDismiss, action
                )
            }
            // The only warning case: it uses a warning title and a yellow icon instead of the
            // error title and red icon.
            NetworkEvent.InternetUnavailable -> {
                val onDismiss = ReceiverActionLambda(viewModel, 7)
                val strings = viewModel.dialogProvider.strings
                val title = strings.getString(R.string.warning, *emptyArray<Any>())
                val message = strings.getString(R.string.internet_not_available)
                val action = Action(
                    strings.getString(com.ironsource.sdk.mediation.R.string.ok),
                    ButtonStyle.FILLED,
                    onDismiss
                )
                DialogConfiguration.ErrorDialog(
                    title, message, null, R.drawable.ic_warning_yellow, MainImageSize(), onDismiss, action
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Replaces only dialogConfiguration in a copy of the current state. A new dialog
        // overwrites any configuration already held.
        viewModel.updateState { copy(dialogConfiguration = configuration) }
    }
}
