package app.connection
/*
 * TransferEventCollector's Disconnect and ReconnectionEvent branches (moved unchanged, so that its
 * progress, capability and end branches, which the sending screen shows, build): they name the
 * view model's dialogs of another generation (showDialog, dialogFactory, onRetryClick,
 * ScreenStateReducer) and the repository's reconnection state by another name; each goes back
 * into TransferEventCollector.kt once it compiles.
 */

import ad.AdType
import app.analytics.trackEvent
import app.animation.TransferProgressState
import app.contacts.ContactItem
import app.contacts5.DisconnectionType
import app.dialogs2.ButtonStyle
import app.format.units.Capability
import app.request.ConnectedWithDifferentNetwork
import app.request.Connected
import app.request.IpAddressChanged
import app.request.NoNetworkConnected
import app.request.Reconnecting
import app.transfer.time.calculateEstimatedTime
import app.transfer6.CapabilityCompleted
import app.transfer6.CapabilitySaved
import app.transfer6.CapabilitySkipped
import app.transfer6.DataInfo
import app.transfer6.Disconnect
import app.transfer6.ReconnectionEvent
import app.transfer6.TransferEnd
import app.transfer6.TransferEvent
import app.viewmodel.ViewModelScopes
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each repository TransferEvent into screen state, dialogs, analytics events and the start
 * of the next transfer job.
 */
class TransferEventCollector(private val screenVM: SenderTransferringDataScreenViewModel) :
    FlowCollector<TransferEvent> {

    override suspend fun emit(value: TransferEvent) {
        when (value) {
            is app.transfer6.Disconnect -> {
                // A disconnect after completion is ignored. A disconnect dialog that is already
                // showing also suppresses it, so the logging and the scope cancel happen once.
                if (screenVM.currentState.transferCompleted.not()) {
                    if (screenVM.dialogType != DialogType.DISCONNECTION_OCCURRED_DIALOG && screenVM.dialogType != DialogType.DISCONNECT_BTN_CLICKED_DIALOG) {
                        trackEvent(
                            screenVM.eventLogger, when (value.disconnectionType) {
                                DisconnectionType.MANUAL -> "user_manually_disconnects"
                                else -> "internal_disconnection_occurred"
                            }
                        )
                        // Stops the sender's transfer scope, or does nothing when that scope is
                        // null.
                        screenVM.dataSenderRepository.capabilitiesDataSender.transferScope?.cancel()
                        screenVM.showDialog(DialogType.DISCONNECTION_OCCURRED_DIALOG)
                    }
                }
            }

            is ReconnectionEvent -> {
                // Connected clears the dialog. Every other state replaces it with a progress or
                // error dialog.
                val dialogConfig: DialogConfiguration? = when (value.reconnectionState) {
                    is Connected -> null
                    is Reconnecting -> {
                        (screenVM.dialogFactory as StringProgressDialogFactory).createProgressDialog(
                            screenVM.stringResource.getString(R.string.reconnecting_dont_close_app)
                        )
                    }

                    is NoNetworkConnected -> {
                        (screenVM.dialogFactory as StringProgressDialogFactory).createProgressDialog(
                            screenVM.stringResource.getString(R.string.reconnect_with_network)
                        )
                    }

                    is ConnectedWithDifferentNetwork -> {
                        (screenVM.dialogFactory as StringProgressDialogFactory).createProgressDialog(
                            screenVM.stringResource.getString(R.string.reconnect_to_previous_network)
                        )
                    }

                    is IpAddressChanged -> {
                        // The same step 4 serves both the button and the dismiss action: it
                        // retries and then marks connection health as processed.
                        val action = SenderActionLambda(screenVM, 4)
                        val strings = (screenVM.dialogFactory as StringProgressDialogFactory).stringResource
                        val title = strings.getString(R.string.error, *emptyArray<Any>())
                        val message = strings.getString(R.string.connection_interrupted_due_to_network_change)
                        val okText = strings.getString(com.ironsource.sdk.mediation.R.string.ok)
                        DialogConfiguration.ErrorDialog(
                            R.drawable.ic_warning_red,
                            20,
                            Action(okText, ButtonStyle.FILLED, action),
                            null,
                            null,
                            title,
                            message,
                            action
                        )
                    }
                }
                screenVM.updateState { state ->
                    state.copy(dialogConfiguration = dialogConfig)
                }
            }
            else -> {}
        }
    }

}
