package com.zalrozo.beam.clone.presentation.transferring.recieving

import ad.AdModule
import ad.AdType
import adstate.LoadState
import app.dialogs2.ButtonStyle
import app.transfer.receiver.ProgressDialogFactory
import app.transfer.receiver.ReceiverDialogType
import app.transfer.receiver.ViewModelActionLambda
import appcore.ViewModelScopes
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import launcher.CoroutineLauncher
import receiver.ReceiverJob
import receivernav.ReceiverNavigation

// Members of ReceiverTransferringDataScreenViewModel, moved unchanged so that the rest of the view
// model (its progress) builds: the dialogs per ReceiverDialogType (their actions,
// app.transfer.receiver.ViewModelActionLambda, call members of another generation of the view model:
// dismissTransfer, startTransferLoop, runOrReportFailure, ...), the receiver job (ReceiverJob), the
// navigation with its fallback (ReceiverNavigation) and the ad gate (emitRewardedAdState), which
// stand nowhere. Not in the build (not-in-build.txt); each goes back once it compiles.
internal class ReceiverTransferringDataScreenViewModelPending {
    fun showDialog(type: ReceiverDialogType) {
        // dialogState records the last requested type; dismissDialog only updates the screen state
        // and leaves this field as it is.
        dialogState = type
        // The stored provider always came from a ProgressDialogFactory constructor argument and is
        // a val, so this cast cannot fail.
        val factory = dialogProvider as ProgressDialogFactory
        val texts = factory.stringResource
        val configuration: DialogConfiguration = when (type) {
            ReceiverDialogType.TERMINATE_TRANSFER -> {
                // One onDismiss lambda serves as both the dismiss callback and the cancel button,
                // so cancelling and dismissing behave the same.
                val onDismiss = ViewModelActionLambda(this, 2)
                val onConfirm = ViewModelActionLambda(this, 3)
                DialogConfiguration.ConfirmationDialog(
                    title = texts.getString(R.string.warning),
                    description = texts.getString(R.string.do_you_want_to_terminate_transfer),
                    iconResId = R.drawable.ic_warning_yellow,
                    onDismiss = onDismiss,
                    positiveButton = Action(
                        texts.getString(com.ironsource.sdk.mediation.R.string.yes),
                        ButtonStyle.FILLED,
                        onConfirm
                    ),
                    negativeButton = Action(
                        texts.getString(com.ironsource.sdk.mediation.R.string.cancel),
                        ButtonStyle.OUTLINED,
                        onDismiss
                    )
                )
            }

            ReceiverDialogType.SCREEN_CONNECTION_ERROR -> {
                val onClose = ViewModelActionLambda(this, 4)
                val title = texts.getString(R.string.error)
                val message = texts.getString(R.string.disconnection_occurred)
                val button = Action(
                    texts.getString(com.ironsource.sdk.mediation.R.string.ok),
                    ButtonStyle.FILLED,
                    onClose
                )
                DialogConfiguration.ErrorDialog(
                    R.drawable.ic_warning_red, 20, button, null, null, title, message, onClose
                )
            }

            ReceiverDialogType.ENABLE_DEFAULT_SMS_APP -> {
                val onClose = ViewModelActionLambda(this, 5)
                val title = texts.getString(R.string.please_confirm)
                val message = texts.getString(
                    R.string.change_default_sms_app_to_messages_app,
                    factory.applicationConfiguration.appInfo.appName
                )
                val button = Action(
                    texts.getString(com.ironsource.sdk.mediation.R.string.ok),
                    ButtonStyle.FILLED,
                    onClose
                )
                DialogConfiguration.SimpleDialog(
                    R.drawable.ic_check_with_circle, 20, button, null, null, title, message, onClose
                )
            }

            ReceiverDialogType.WHATSAPP_ACTION_RESTORE_OR_UNINSTALL -> {
                // The dismiss lambda is the close callback, while the install action (onConfirm)
                // runs only from the button.
                val onDismiss = ViewModelActionLambda(this, 6)
                val onConfirm = ViewModelActionLambda(this, 7)
                val title = texts.getString(R.string.whatsapp_restore)
                val message = texts.getString(R.string.for_whatsapp_restore)
                val button = Action(texts.getString(R.string.install), ButtonStyle.FILLED, onConfirm)
                DialogConfiguration.SimpleDialog(
                    R.drawable.ic_warning_yellow, 20, button, null, null, title, message, onDismiss
                )
            }

            ReceiverDialogType.WHATSAPP_ALREADY_INSTALLED -> {
                // The uninstall action (onConfirm) runs only from the button; closing the dialog
                // runs onDismiss.
                val onDismiss = ViewModelActionLambda(this, 8)
                val onConfirm = ViewModelActionLambda(this, 9)
                val title = texts.getString(R.string.whatsapp_installation_found)
                val message = texts.getString(R.string.uninstall_whatsapp_then_restore)
                val button = Action(texts.getString(R.string.uninstall), ButtonStyle.FILLED, onConfirm)
                DialogConfiguration.SimpleDialog(
                    R.drawable.ic_warning_yellow, 20, button, null, null, title, message, onDismiss
                )
            }

            ReceiverDialogType.INFO -> {
                val onClose = ViewModelActionLambda(this, 10)
                val title = texts.getString(R.string.whatsapp_restore)
                val message = texts.getString(R.string.you_will_always_able_restore_unsintall_whatsapp)
                val button = Action(
                    texts.getString(com.ironsource.sdk.mediation.R.string.ok),
                    ButtonStyle.FILLED,
                    onClose
                )
                DialogConfiguration.SimpleDialog(
                    R.drawable.ic_warning_yellow, 20, button, null, null, title, message, onClose
                )
            }
        }
        updateState { copy(dialogConfiguration = configuration) }
    }

    fun launchReceiverJob() {
        // Each call launches a new ReceiverJob coroutine.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this)) { ReceiverJob(this@ReceiverTransferringDataScreenViewModel).run() }
    }

    // Falls back to the second navigation event when the first one throws.
    fun navigateWithFallback() {
        // The fallback event is sent only when the primary send throws. An exception from the
        // fallback send is not caught.
        val result = runCatching { sendEvent { ReceiverNavigation.primary() as UiEvent } }
        if (result.exceptionOrNull() != null) {
            sendEvent { ReceiverNavigation.fallback() as UiEvent }
        }
    }

    /**
     * Only interstitials are counted. Rewarded ads go straight to the readiness check.
     */
    fun runWithAd(adType: AdType, action: () -> Unit) {
        val adManager = adRepository
        if (adType == AdType.INTERSTITIAL) {
            adManager.countInterstitialEvent(AdModule.CLONE)
        }
        // The action is stored before the readiness check, so it is set on both branches.
        pendingAction = action
        if (adManager.isAdReady(AdModule.CLONE, adType)) {
            // If the ad is ready but its type is neither REWARDED nor INTERSTITIAL, nothing is
            // emitted and resetAdState is not called.
            when (adType) {
                AdType.REWARDED -> emitRewardedAdState(LoadState.LOAD)
                AdType.INTERSTITIAL -> emitAdState(LoadState.LOAD)
                else -> {}
            }
        } else {
            resetAdState()
        }
    }

}
