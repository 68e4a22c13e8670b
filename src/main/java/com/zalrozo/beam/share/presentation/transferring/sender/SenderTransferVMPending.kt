package com.zalrozo.beam.share.presentation.transferring.sender

import adstate.LoadState
import adtypes.AdRequestListener
import ad.AdType
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.dialogs2.ButtonStyle
import app.files.FileGroup
import app.receiver.waiting.UiStateUpdater
import app.sender.ProgressDialogFactory
import app.sender.ResetSenderState
import app.sender.SenderActionsLambda
import app.sender.SenderDisconnectJob
import app.sender.SenderEventHandler
import app.transferring.TransferState
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.transfer.common.model.TransferMode
import events.ScreenComposables
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import transfer.TransferStatus
import units.formatFileSize

// Members of SenderTransferVM, moved unchanged so that the rest of the view model (its start of
// the transfer) builds: the selected items' groups (app.files.FileGroup, whose AccountFile stands
// nowhere), the ad overrides (app.receiver.waiting.UiStateUpdater, not in the build), the screen's
// events and actions, the dialogs per transfer state (and showDialog, whose lambda names the
// state as a parameter), the manual disconnect and the restart, over
// app.sender's SenderEventHandler, SenderActionsLambda, SenderDisconnectJob and ResetSenderState,
// which name another generation's members (SenderStartJob, restartTransfer, busy, ...). Not in the
// build (not-in-build.txt); each goes back once it compiles.
internal class SenderTransferVMPending {
    val selectedItems = mutableStateOf<List<FileGroup>>(emptyList())
    override fun onAdLoading() {
        updateState(UiStateUpdater::onAdLoading)
    }

    override fun onAdFailed() {
        updateState(UiStateUpdater::onAdFailed)
        // The pending action still runs after a failed ad, so the user is not left stuck.
        runPendingAction()
    }

    /**
     * Each event gets its own coroutine, so handlers for successive events may overlap.
     */
    fun onEvent(event: ScreenComposables) {
        viewModelScope.launch {
            SenderEventHandler(event, this@SenderTransferVM).invoke(this)
        }
    }

    fun showDialogFor(state: TransferState) {
        val d: DialogConfiguration? = when (state) {
            TransferState.COMPLETED -> {
                // Only remote transfers show a summary of the sent files
                val description = when (transferMode) {
                    is TransferMode.Remote -> {
                        // first holds the TRANSFERRED files and second holds all others. With 5
                        // files and 3 transferred, the text reads 3 of 5. The byte total sums only
                        // those 3.
                        val info = selectedItems.value.flatMap { it.files }.partition {
                            it.stateType.status == TransferStatus.TRANSFERRED
                        }
                        stringResource.getString(
                            R.string.you_have_transferred_files_successfully,
                            info.first.size,
                            info.first.size + info.second.size,
                            formatter.formatFileSize(info.first.sumOf { it.size }),
                            formatter.formatFileSize(totalBytes)
                        )
                    }

                    is TransferMode.Local -> null
                }
                // The same action serves both the button and the dialog's dismissal.
                val onExit = SenderActionsLambda(this, 4)
                val strings = (dialogProvider as ProgressDialogFactory).stringResource
                val title = strings.getString(R.string.transferred_successfully, *emptyArray<Any>())
                val okText = strings.getString(com.ironsource.sdk.mediation.R.string.ok)
                DialogConfiguration.SimpleDialog(
                    R.drawable.ic_success,
                    20,
                    Action(okText, ButtonStyle.FILLED, onExit),
                    null,
                    null,
                    title,
                    description,
                    onExit
                )
            }

            TransferState.DISCONNECTED -> {
                val onAccept = SenderActionsLambda(this, 6)
                val strings = (dialogProvider as ProgressDialogFactory).stringResource
                val title = strings.getString(R.string.error, *emptyArray<Any>())
                val message = strings.getString(R.string.disconnection_occurred)
                val okText = strings.getString(com.ironsource.sdk.mediation.R.string.ok)
                DialogConfiguration.ErrorDialog(
                    R.drawable.ic_warning_red,
                    20,
                    Action(okText, ButtonStyle.FILLED, onAccept),
                    null,
                    null,
                    title,
                    message,
                    onAccept
                )
            }

            TransferState.TRANSFERRING -> {
                val onDismiss = SenderActionsLambda(this, 7)
                val onConfirm = SenderActionsLambda(this, 9)
                val strings = (dialogProvider as ProgressDialogFactory).stringResource
                val title = strings.getString(R.string.warning, *emptyArray<Any>())
                val message = strings.getString(R.string.do_you_want_to_terminate_transfer)
                val yesText = strings.getString(com.ironsource.sdk.mediation.R.string.yes)
                val confirmAction = Action(yesText, ButtonStyle.FILLED, onConfirm)
                val cancelText = strings.getString(com.ironsource.sdk.mediation.R.string.cancel)
                val dismissAction = Action(cancelText, ButtonStyle.OUTLINED, onDismiss)
                DialogConfiguration.ConfirmationDialog(
                    title,
                    message,
                    null,
                    R.drawable.ic_warning_yellow,
                    null,
                    onDismiss,
                    null,
                    null,
                    null,
                    confirmAction,
                    dismissAction
                )
            }

            // Returning null leaves any dialog already in the state unchanged.
            TransferState.CONNECTED -> null
        }
        d?.let {
            showDialog(it)
        }
    }

    suspend fun onManualDisconnect() {
        when (local) {
            true -> ScreenComposables.trackEvent(
                eventLogger,
                "share_local_sender_manualy_disconnect"
            )

            false -> ScreenComposables.trackEvent(
                eventLogger,
                "share_remote_sender_manualy_disconnect"
            )
        }
        // The event is logged first. The caller then suspends until the disconnect job finishes on
        // the IO dispatcher.
        withContext(dispatchers.io) {
            SenderDisconnectJob(this@SenderTransferVM).invoke(this)
        }
    }

    fun startSending() {
        viewModelScope.launch {
            ResetSenderState(this@SenderTransferVM).invoke(this)
        }
    }

    fun handleAdAction(adType: AdType, action: SenderActionsLambda) {
        // Interstitial requests are counted even when no ad is ready.
        if (adType == AdType.INTERSTITIAL) adManager.countInterstitialEvent(AdRequestListener.SHARE)
        // pendingAction is set before the readiness check, so both the ad path and the direct path
        // run this action.
        pendingAction = action
        if (adManager.isAdReady(AdRequestListener.SHARE, adType)) {
            when (adType) {

                AdType.INTERSTITIAL -> updateInterstitialAd(LoadState.LOAD)
                AdType.REWARDED -> updateRewardedAd(LoadState.LOAD)

                else -> Unit
            }
        } else {
            // With no ready ad the action runs at once, so the flow never waits on an ad.
            runPendingAction()
        }
    }

    /**
     * Replaces whatever dialog configuration the state held.
     */
    fun showDialog(configuration: DialogConfiguration) {
        updateState { old -> old.copy(dialogConfiguration = configuration) }
    }
}
