/*
 * Backs the screen shown after a device is detected, with a fixed UI state built from the
 * navigation arguments and isAlreadyConnected set to false. A Connect event launches a coroutine
 * that builds a DeviceEventBlock from this view model and the device id. The fields are internal,
 * so code in this module that is given the view model can use storage, the backup API, device info
 * and the network helper. showDialogFor turns one of three dialog kinds into dialog content and
 * hands it to showDialog.
 */
package com.zalrozo.backup.restore.ui.ui.desktop.detected

import com.brabedor.datatransferapp.filesharing.R
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import backup.BackupApi
import backup.DeviceInfoProvider
import base.BaseStateViewModel as BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import destinations.DeviceDetectedNavArgsFactory
import devicedetected.DeviceDetectedUiState
import devicedetected.DeviceDialog
import devicedetected.DeviceEvent
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogContent
import dialog.ImageSize
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.NetworkHelper
import provider.DialogProvider
import storage.KeyValueStorage

@HiltViewModel
class DeviceDetectedViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val storage: KeyValueStorage,
    internal val backupApi: BackupApi,
    internal val deviceInfoProvider: DeviceInfoProvider,
    internal val networkHelper: NetworkHelper,
    private val dialogProvider: DialogProvider
) : BaseViewModel() {
    internal val args = DeviceDetectedNavArgsFactory.argsFrom(savedStateHandle)

    var job: Job? = null

    /**
     * A private val built once from args, so getState always returns this same object.
     */
    private val uiState = DeviceDetectedUiState(
        isAlreadyConnected = false,
        nodeInfo = args
    )

    override fun getState(): Any = uiState

    fun handleEvent(event: DeviceEvent) {
        when (event) {
            is DeviceEvent.Connect -> viewModelScope.launch {
                // The block receives this view model and the event's deviceId; because it runs in
                // viewModelScope, it is cancelled when the view model is cleared.
                DeviceEventBlock(
                    viewModel = this@DeviceDetectedViewModel,
                    deviceId = event.deviceId
                )
            }
        }
    }

    internal fun showDialogFor(dialog: DeviceDialog) {
        // The when is used as a value, so it must cover every DeviceDialog entry, and each branch
        // yields one DialogContent.
        val content = when (dialog) {
            DeviceDialog.NO_INTERNET -> {
                // Strings are fetched per branch from dialogProvider, so only the resources for
                // the dialog being shown are looked up.
                val strings = dialogProvider.getStrings()
                // NO_INTERNET is the only dialog that sets an icon size, 170 by 72, and it sets no
                // onDismiss here; its close button carries the DialogAction.
                DialogContent(
                    title = strings.getString(R.string.no_internet_dialog_title, *emptyArray()),
                    description = strings.getString(R.string.no_internet_dialog_description),
                    icon = R.drawable.ic_dialog_no_internet,
                    iconSize = ImageSize(170, 72),
                    primaryButton = DialogButton(
                        text = strings.getString(R.string.close_dialog),
                        actionStyle = ButtonStyle.FILLED,
                        callback = DialogAction(
                            viewModel = this,
                            dialog = dialog
                        )
                    )
                )
            }

            DeviceDialog.DIFF_NETWORK -> {
                // One DialogAction serves as both onDismiss and the button callback, so dismissing
                // the dialog and pressing its button run the same action.
                val onDismiss = DialogAction(
                    viewModel = this,
                    dialog = dialog
                )
                val strings = dialogProvider.getStrings()
                DialogContent(
                    title = strings.getString(R.string.different_network_dialog_title, *emptyArray()),
                    description = strings.getString(R.string.different_network_dialog_description),
                    icon = R.drawable.ic_dialog_info,
                    onDismiss = onDismiss,
                    primaryButton = DialogButton(
                        text = strings.getString(R.string.different_network_dialog_button),
                        actionStyle = ButtonStyle.FILLED,
                        callback = onDismiss
                    )
                )
            }

            DeviceDialog.CANNOT_ESTABLISH_CONNECTION -> {
                // Same pattern as DIFF_NETWORK: a single DialogAction handles both dismissal and
                // the error button.
                val onDismiss = DialogAction(
                    viewModel = this,
                    dialog = dialog
                )
                val strings = dialogProvider.getStrings()
                DialogContent(
                    title = strings.getString(R.string.cannot_establish_connection_title, *emptyArray()),
                    description = strings.getString(R.string.cannot_establish_connection_description),
                    icon = R.drawable.ic_dialog_connection_failed,
                    onDismiss = onDismiss,
                    primaryButton = DialogButton(
                        text = strings.getString(R.string.error_dialog_button),
                        actionStyle = ButtonStyle.FILLED,
                        callback = onDismiss
                    )
                )
            }
        }
        // The content is built before the call and passed in through a lambda that simply returns
        // it.
        showDialog { content }
    }
}
