/*
 * Turns one ConnectionState into the dialog the sender screen should show and stores it in the
 * view model's UI state. Most failure states get a dialog built by dialogDataProvider, with
 * viewModel.cleanup as the close or dismiss callback. The Error state instead builds its
 * ErrorDialog here from string resources. Connected produces no dialog, so invoking the effect
 * with it leaves the state untouched.
 */
package app.sender.ui

import app.dialogs2.ButtonStyle
import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R
import wifi.status.Cancelled
import wifi.status.Connected
import wifi.status.Connecting
import wifi.status.ConnectionState
import wifi.status.DifferentWifiNetwork
import wifi.status.Disconnected
import wifi.status.Error
import wifi.status.Idle
import wifi.status.MissingSsid
import wifi.status.ActivationFailed
import wifi.status.InvalidActivationCode
import wifi.status.NotConnectedWith5GHz
import wifi.status.Rejected
import wifi.status.Timeout

class SenderConnectionDialogEffect(
    private val state: ConnectionState,
    private val viewModel: SenderConnectionViewModel
) {
    operator fun invoke() {
        // The when is used as an expression without an else, so the compiler demands a branch for
        // every ConnectionState case; a new state will not compile until it is mapped here.
        val dialog: DialogConfiguration? = when (state) {
            Idle -> {
                viewModel.dialogDataProvider.createWifiNotConnectedDialog {
                    viewModel.cleanup()
                }
            }

            is DifferentWifiNetwork -> {
                viewModel.dialogDataProvider.createDescribedErrorDialog(
                    state.description,
                ) { viewModel.cleanup() }
            }

            Connecting -> {
                // This is the only branch whose first callback is not cleanup: it calls
                // checkQrCode, and the second callback calls cleanup, so swapping the two lambdas
                // swaps what the dialog's actions do.
                viewModel.dialogDataProvider.createSsidUncertainDialog(
                    { viewModel.checkQrCode() },
                    { viewModel.cleanup() }
                )
            }

            Disconnected -> {
                viewModel.dialogDataProvider.createGenericErrorDialog {
                    viewModel.cleanup()
                }
            }

            Timeout -> {
                viewModel.dialogDataProvider.createInternetUnavailableDialog {
                    viewModel.cleanup()
                }
            }

            Cancelled -> {
                viewModel.dialogDataProvider.createConnectionFailedDialog {
                    viewModel.cleanup()
                }
            }

            Rejected -> {
                viewModel.dialogDataProvider.createConnectionRejectedDialog {
                    viewModel.cleanup()
                }
            }

            Error -> {
                val dialogFactory = viewModel.dialogDataProvider
                // One lambda is used both as the OK button action and as the dismiss request, so
                // tapping OK and dismissing the dialog both run cleanup.
                val onDismiss: () -> Unit = { viewModel.cleanup() }
                val resourceProvider = viewModel.stringResource
                val title = resourceProvider.getString(R.string.error_exclamation)
                val message = resourceProvider.getString(R.string.launch_share_to_establish_connection)
                val buttonText = resourceProvider.getString(com.ironsource.sdk.mediation.R.string.ok)
                val action = Action(buttonText, ButtonStyle.FILLED, onDismiss)
                DialogConfiguration.ErrorDialog(
                    mainImage = R.drawable.ic_warning_red,
                    primaryAction = action,
                    title = title,
                    description = message,
                    dismissRequest = onDismiss
                )
            }

            is NotConnectedWith5GHz -> {
                viewModel.dialogDataProvider.createUpgradeConfirmationDialog(
                    state.description,
                    { viewModel.cleanup() },
                    { }
                )
            }

            // Returning null makes the update below skip, so any dialogConfiguration already in
            // the state is kept rather than cleared.
            Connected -> null

            // These three states share the generic error dialog that Disconnected also uses.
            MissingSsid, ActivationFailed, InvalidActivationCode -> viewModel.dialogDataProvider.createGenericErrorDialog { viewModel.cleanup() }
        }

        // The lambda has the UI state as receiver and copies it with only dialogConfiguration
        // replaced, so every other field carries over.
        dialog?.let { viewModel.updateState { copy(dialogConfiguration = dialog) } }
    }
}
