/*
 * Turns a connection state or event into a dialog configuration and stores it in the receiver view
 * model's UI state. A DeviceInfo value produces a confirmation dialog with accept and reject
 * buttons. The hotspot, IP, general error and internet events produce an error dialog with a
 * single OK button. Every button and dismiss callback is a ReceiverActionLambda bound to the view
 * model. Any other value throws NoWhenBranchMatchedException.
 */
package app.receiver.ui

import app.dialogs2.ButtonStyle
import app.dialogs2.DialogSensitivity
import app.dialogs2.DialogType
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.common.ui.dialog.compose.MainImageSize
import com.brabedor.datatransferapp.filesharing.R
import events.ReceiverEvent
import network.NetworkEvent

/**
 * Show connection dialogs
 */
class ConnectionDialogTask(
    private val state: DeviceName,
    private val viewModel: ReceiverConnectionViewModel
)  {
    /**
     * Each call sets exactly one dialog, replacing any dialog configuration already in the state.
     */
    fun run() {
        // DeviceInfo is matched by type so its deviceName can be read, while the other branches
        // compare the state with fixed event values.
        when (state) {
            is DeviceInfo -> {
                // The number given to ReceiverActionLambda selects its behaviour. The branches
                // use 2 to 7, and two branches should share a number only if they must act the
                // same.
                val onAccept = ReceiverActionLambda(viewModel, 2)
                // Accept and reject get different numbers, so the two buttons act differently.
                val onReject = ReceiverActionLambda(viewModel, 3)
                // Strings are looked up each time run is called, through the view model's dialog
                // provider.
                val strings = viewModel.dialogProvider.stringResource
                // For a device named Device1, the description becomes the accept-connection text,
                // a line break, then "Device1?".
                val dialogConfig = DialogConfiguration.ConfirmationDialog(
                    title = strings.getFormattedString(R.string.connection_request),
                    description = strings.getString(R.string.accept_connection_from)
                            + "\n"
                            + state.deviceName + "?",
                    mainImage = R.drawable.ic_connection_request,
                    mainImageSize = MainImageSize(170, 72),
                    primaryActionType = DialogType.CONNECTION,
                    secondaryActionType = DialogSensitivity.SENSITIVE,
                    primaryAction = Action(
                        strings.getString(R.string.accept),
                        ButtonStyle.FILLED,
                        onAccept
                    ),
                    secondaryAction = Action(
                        strings.getString(R.string.reject),
                        ButtonStyle.OUTLINED,
                        onReject
                    )
                )
                // updateState copies the current state, so only the dialog field changes.
                viewModel.updateState { copy(dialogConfiguration = dialogConfig) }
            }
            // ConnectionCheckTask sends this event when the transport check fails while in WIFI
            // state.
            ReceiverEvent.HotspotStopped -> {
                // One lambda serves as both the dismiss callback and the OK action, so closing the
                // dialog either way has the same effect.
                val onDismiss = ReceiverActionLambda(viewModel, 4)
                val strings = viewModel.dialogProvider.stringResource
                // The arguments are positional: title, description, null, icon, default image
                // size, dismiss callback, then the OK button.
                val dialogConfig = DialogConfiguration.ErrorDialog(
                    strings.getFormattedString(R.string.action_required),
                    strings.getString(R.string.wifi_not_connected),
                    null,
                    R.drawable.ic_warning_red,
                    MainImageSize(),
                    onDismiss,
                    Action(strings.getString(com.ironsource.sdk.mediation.R.string.ok), ButtonStyle.FILLED, onDismiss)
                )
                viewModel.updateState { copy(dialogConfiguration = dialogConfig) }
            }
            // HotspotDisabled, sent by ConnectionCheckTask on a state mismatch, shares the IP
            // error dialog with IpUnavailable.
            ReceiverEvent.HotspotDisabled, NetworkEvent.IpUnavailable -> {
                val onDismiss = ReceiverActionLambda(viewModel, 5)
                val strings = viewModel.dialogProvider.stringResource
                val dialogConfig = DialogConfiguration.ErrorDialog(
                    strings.getFormattedString(R.string.error),
                    strings.getString(R.string.unable_to_get_ip),
                    null,
                    R.drawable.ic_warning_red,
                    MainImageSize(),
                    onDismiss,
                    Action(strings.getString(com.ironsource.sdk.mediation.R.string.ok), ButtonStyle.FILLED, onDismiss)
                )
                viewModel.updateState { copy(dialogConfiguration = dialogConfig) }
            }
            // Uses the same error title as the IP dialog but a retry message and its own callback
            // number.
            ReceiverEvent.GeneralError -> {
                val onDismiss = ReceiverActionLambda(viewModel, 6)
                val strings = viewModel.dialogProvider.stringResource
                val dialogConfig = DialogConfiguration.ErrorDialog(
                    strings.getFormattedString(R.string.error),
                    strings.getString(R.string.an_error_occurred_try_again),
                    null,
                    R.drawable.ic_warning_red,
                    MainImageSize(),
                    onDismiss,
                    Action(strings.getString(com.ironsource.sdk.mediation.R.string.ok), ButtonStyle.FILLED, onDismiss)
                )
                viewModel.updateState { copy(dialogConfiguration = dialogConfig) }
            }
            // This is the only dialog here that uses the yellow warning icon and the warning
            // title.
            NetworkEvent.InternetUnavailable -> {
                val onDismiss = ReceiverActionLambda(viewModel, 7)
                val strings = viewModel.dialogProvider.stringResource
                val dialogConfig = DialogConfiguration.ErrorDialog(
                    strings.getFormattedString(R.string.warning),
                    strings.getString(R.string.internet_not_available),
                    null,
                    R.drawable.ic_warning_yellow,
                    MainImageSize(),
                    onDismiss,
                    Action(strings.getString(com.ironsource.sdk.mediation.R.string.ok), ButtonStyle.FILLED, onDismiss)
                )
                // As in the other branches, the dialog appears once the state is updated.
                viewModel.updateState { copy(dialogConfiguration = dialogConfig) }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
