/*
 * Applies each transfer event from the sender repository to the sending screen's view model.
 * Disconnects stop the sender scope and raise a dialog, network changes set or clear a dialog,
 * data snapshots rebuild the per-capability progress list and totals, and transfer end marks
 * completion. Saved capabilities are handed to startCapability through a handshake with
 * SenderActionLambda action 3, using the isInitialized and selectedCategory fields, so the order
 * of the two steps does not matter. Analytics events are logged for disconnects, completion and
 * each known saved capability.
 */
package app.connection

import ad.AdType
import app.analytics.trackEvent
import app.animation.TransferProgressState
import app.contacts.ContactItem
import app.contacts5.DisconnectionType
import app.dialogs2.ButtonStyle
import app.format.units.Capability
import app.request.TransferredDataInfo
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

class TransferEventCollector(private val screenVM: SenderTransferringDataScreenViewModel) :
    FlowCollector<TransferEvent> {

    override suspend fun emit(value: TransferEvent) {
        when (value) {
            is app.transfer6.Disconnect -> {
                // Disconnects are ignored once TransferEnd has set isTransferCompleted, and also
                // while either disconnect dialog is already up, so a repeated Disconnect, or one
                // that follows the user's own button press, neither logs again nor reopens the
                // dialog.
                if (screenVM.currentState.isTransferCompleted.not()) {
                    if (screenVM.dialogType != DialogType.DISCONNECTION_OCCURRED_DIALOG && screenVM.dialogType != DialogType.DISCONNECT_BTN_CLICKED_DIALOG) {
                        // A MANUAL disconnection logs the user event, and every other type logs
                        // the internal one.
                        trackEvent(
                            screenVM.eventLogger, when (value.disconnectionType) {
                                DisconnectionType.MANUAL -> "user_manually_disconnects"
                                else -> "internal_disconnection_occurred"
                            }
                        )
                        // Stops the capability sender's scope, when one exists, before the dialog
                        // is shown.
                        screenVM.dataSenderRepository.capabilitiesDataSender.transferScope?.cancel()
                        screenVM.showDialog(DialogType.DISCONNECTION_OCCURRED_DIALOG)
                    }
                }
            }

            is ReconnectionEvent -> {
                // Maps the network state to a dialog: Connected and unlisted states give null, the
                // three waiting states give a progress dialog with a matching message, and
                // IpAddressChanged gives an error dialog. The casts require dialogFactory to be a
                // StringProgressDialogFactory, otherwise they throw ClassCastException.
                val dialogConfig: DialogConfiguration? = when (value.networkState) {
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
                        // One action instance serves both dismissal and the OK button, so either
                        // of them runs action 4: retry, then clear the dialog.
                        val action = SenderActionLambda(screenVM, 4)
                        val strings = (screenVM.dialogFactory as StringProgressDialogFactory).stringResource
                        val title = strings.getString(R.string.error, *emptyArray<Any>())
                        val message = strings.getString(R.string.connection_interrupted_due_to_network_change)
                        val okText = strings.getString(com.ironsource.sdk.mediation.R.string.ok)
                        DialogConfiguration.ErrorDialog(
                            title,
                            message,
                            mainImage = R.drawable.ic_warning_red,
                            dismissRequest = action,
                            primaryAction = Action(okText, ButtonStyle.FILLED, action),
                        )
                    }

                    else -> null
                }
                // The result replaces dialogConfiguration even when it is null, so a Connected
                // event clears whatever dialog configuration was set before.
                screenVM.updateState {
                    copy(dialogConfiguration = dialogConfig)
                }
            }

            is DataInfo -> {
                val rawList = value.list as List<TransferredDataInfo>

                // Builds one item per capability. Progress is current over total times 100: 3 of
                // 12 gives 25F, and 0 of 0 yields NaN, which falls back to 0F.
                val uiMap = rawList.map {
                    ContactItem(
                        text = ViewModelScopes.mapCapabilityToResId(it.capability),
                        icon = ViewModelScopes.mapCapabilityToIcon(it.capability),
                        iconBackground = ViewModelScopes.mapCapabilityToColor(it.capability),
                        iconBackgroundAlpha = 0.16F,
                        showTicker = false,
                        currentSizeUi = screenVM.formatCategorySize(
                            it.capability,
                            it.currentCount
                        ),
                        totalSizeUi = screenVM.formatCategorySize(
                            it.capability,
                            it.totalCount
                        ),
                        totalAmount = it.totalCount,
                        skippedAmount = it.skippedSizeOrCount,
                        currentAmount = it.currentCount,
                        progress = ((it.currentCount.toFloat() / it.totalCount) * 100).takeIf { !it.isNaN() }
                            ?: 0F,
                        categoryFinishTime = calculateEstimatedTime(
                            screenVM.timeCalculator,
                            it.capability.key,
                            it.totalCount,
                            it.currentCount
                        ),
                        originalCapability = it.capability,
                        state = it.state
                    )
                }
                // totalSize sums every item's totalAmount and totalCount sums currentAmount, so
                // items at 3/12 and 5/8 give totalSize 20 and totalCount 8.
                val totalSize = uiMap.sumOf { it.totalAmount }
                val totalCount = uiMap.sumOf { it.currentAmount }

                // Mind the argument order here: the current sum goes first and the total goes
                // second.
                screenVM.updateState(
                    TransferProgressState(
                        totalCount,
                        totalSize,
                        screenVM,
                        value.timeLeftString
                    )
                )
                // The list is replaced as a whole on each snapshot; clearing it first keeps items
                // from earlier snapshots from piling up.
                screenVM.transferStats.clear()
                screenVM.transferStats.addAll(uiMap)
            }

            is TransferEnd -> {
                // Once this flag is set, Disconnect events are ignored and
                // DisconnectButtonClickHandler retries instead of asking for confirmation.
                screenVM.updateState { copy(isTransferCompleted = true) }
                trackEvent(screenVM.eventLogger, "data_transfer_completed")
            }

            is CapabilityCompleted, is app.transfer6.CapabilitySkipped -> {
                // Either outcome shows a rewarded ad with action 3, which starts selectedCategory
                // if the CapabilitySaved branch below has already stored one.
                screenVM.onAdAction(AdType.REWARDED, SenderActionLambda(screenVM, 3))
            }

            is CapabilitySaved -> {
                // Maps the capability key to an analytics event name; unknown keys give null and
                // nothing is logged.
                val eventKey = when (value.capability.key) {
                    Capability.PICTURES.key -> "pictures_capability_completed"
                    Capability.VIDEOS.key -> "videos_capability_completed"
                    Capability.AUDIOS.key -> "audio_capability_completed"
                    Capability.FILES.key -> "files_capability_completed"
                    Capability.WHATSAPP.key -> "whatsapp_capability_completed"
                    Capability.BOOKMARKS.key -> "bookmarks_capability_completed"
                    Capability.CALENDERS.key -> "calendars_capability_completed"
                    Capability.CALL_LOGS.key -> "call_logs_capability_completed"
                    Capability.CONTACTS.key -> "contacts_capability_completed"
                    Capability.APPS.key -> "app_capability_completed"
                    Capability.SETTINGS.key -> "settings_capability_completed"
                    Capability.SMS.key -> "sms_capability_completed"
                    Capability.MMS.key -> "mms_capability_completed"
                    else -> null
                }
                eventKey?.let {
                    trackEvent(screenVM.eventLogger, it)
                }
                val capability = value.capability
                // Handshake with action 3, which sets isInitialized and, if selectedCategory is
                // set, starts it and clears the flag, then clears selectedCategory. If action 3
                // ran first with nothing stored, the flag is still true, so the capability starts
                // here and the flag is reset; otherwise it is stored for action 3 to start.
                if (screenVM.isInitialized) {
                    screenVM.isInitialized = false
                    screenVM.dataSenderRepository.startCapability(
                        capability
                    )
                } else {
                    screenVM.selectedCategory = capability
                }
            }

        }
    }

}
