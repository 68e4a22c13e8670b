/*
 * Turns a connection state into a dialog and stores it in the sender screen's UI state. Each
 * branch asks viewModel.dialogProvider for a configuration and wires its buttons to
 * SenderActionLambda instances, whose kind number decides what a tap does. The Connected branch
 * builds its error dialog directly from string resources. States with no dialog yield null and
 * leave the UI state untouched.
 */
package app.sender.actions

import app.dialogs2.ButtonStyle
import wifi.status.ConnectionState
import wifi.status.Idle
import wifi.status.Cancelled
import wifi.status.Rejected
import wifi.status.Connecting
import wifi.status.Connected
import wifi.status.Disconnected
import wifi.status.Timeout
import wifi.status.NotConnectedWith5GHz
import wifi.status.DifferentWifiNetwork
import wifi.status.Error
import wifi.status.MissingSsid
import wifi.status.ActivationFailed
import wifi.status.InvalidActivationCode
import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.CoroutineScope

class DialogDisplayCoroutine(
    private val state: ConnectionState,
    private val viewModel: SenderConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * For NotConnectedWith5GHz, kind 1 resets state and opens Wi-Fi settings, while kind 2 resets
     * state and connects to the parsed host. Those are the two actions passed to the upgrade
     * dialog.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val dialogConfiguration = when (state) {
            // Kinds 3, 4 and 7 to 11 all fall to SenderActionLambda's else branch, so the only
            // action of these dialogs resets the view model state.
            Idle -> viewModel.dialogProvider.createWifiNotConnectedDialog(
                SenderActionLambda(viewModel, 3),
            )
            is DifferentWifiNetwork -> viewModel.dialogProvider.createDescribedErrorDialog(
                state.description,
                SenderActionLambda(viewModel, 4),
            )
            // PermissionCheckCoroutine2 raises Connecting when the scanned code has no SSID. Kind
            // 5 still connects to the parsed host, and kind 6 only resets state.
            Connecting -> viewModel.dialogProvider.createSsidUncertainDialog(
                SenderActionLambda(viewModel, 5),
                SenderActionLambda(viewModel, 6),
            )
            Disconnected -> viewModel.dialogProvider.createGenericErrorDialog(
                SenderActionLambda(viewModel, 7),
            )
            Timeout -> viewModel.dialogProvider.createInternetUnavailableDialog(
                SenderActionLambda(viewModel, 8),
            )
            Cancelled -> viewModel.dialogProvider.createConnectionFailedDialog(
                SenderActionLambda(viewModel, 9),
            )
            Rejected -> viewModel.dialogProvider.createConnectionRejectedDialog(
                SenderActionLambda(viewModel, 10),
            )
            Connected -> {
                // The QR code belongs to another module: ask to open the clone flow instead.
                val resources = viewModel.stringResource
                // One lambda serves as both the OK button and the dismiss request, so either path
                // resets state through kind 11.
                val onDismiss = SenderActionLambda(viewModel, 11)
                val title = resources.getString(R.string.error_exclamation)
                val description = resources.getString(R.string.launch_clone_to_establish_connection)
                val confirmText = resources.getString(com.ironsource.sdk.mediation.R.string.ok)
                val action = Action(confirmText, ButtonStyle.FILLED, onDismiss)
                DialogConfiguration.ErrorDialog(
                    mainImage = R.drawable.ic_warning_red,
                    primaryAction = action,
                    title = title,
                    description = description,
                    dismissRequest = onDismiss,
                )
            }
            is NotConnectedWith5GHz -> viewModel.dialogProvider.createUpgradeConfirmationDialog(
                state.description,
                SenderActionLambda(viewModel, 1),
                SenderActionLambda(viewModel, 2),
            )
            // Error and the activation failures below produce no dialog; the null makes the update
            // at the end a no-op.
            Error -> null
            MissingSsid, ActivationFailed, InvalidActivationCode -> null
        }

        // updateState copies the current state with only dialogConfiguration replaced. A null
        // result skips the update, so any dialog configuration already stored stays in place.
        dialogConfiguration?.let { configuration ->
            viewModel.updateState { copy(dialogConfiguration = configuration) }
        }
    }
}
