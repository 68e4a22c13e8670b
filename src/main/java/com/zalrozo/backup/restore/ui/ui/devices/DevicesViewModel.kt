/*
 * Loads the device list from the backup API when created, maps it to UI items and stores it in
 * state. Confirming a device first needs the write-contact permission; with it, the matching
 * device opens the processing screen, and without it both contact permissions are requested.
 * Dialog events are turned into a dialog model held in state until dismissError clears it. Feature
 * and mode come from the navigation arguments, and resuming in CREATE mode triggers a refresh.
 */
package com.zalrozo.backup.restore.ui.ui.devices

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.AppUsageChecker
import api.BackupApi
import api.DeviceInfoProvider
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.backup.restore.ui.ui.common.BaseViewModel
import com.zalrozo.permission.api.model.PermissionType
import destinations.DevicesDestination
import destinations.ProcessingDestination
import devices.DevicesDialog
import devices.DevicesEvent
import devices.DevicesState
import dialog.AlertDialogModel
import dialog.ButtonOrientation
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogModel
import dialog.DialogType
import dialogs.DialogProvider
import effects.NavigationEffect
import kotlinx.coroutines.launch
import mappers.DeviceUiMapper
import model.BackupFeature
import model.BackupMode
import model.BackupType
import model.DeviceItem
import model.NavigationCommand
import permissions.PermissionManager
import permissions.PermissionRequests
import secrets.AppSecrets

/**
 * Also a lifecycle observer, so onResume runs only while this instance is registered with a
 * lifecycle owner.
 */
class DevicesViewModel(
    savedStateHandle: SavedStateHandle,
    private val permissionManager: PermissionManager,
    private val dialogProvider: DialogProvider,
    private val backupApi: BackupApi,
    private val appSecrets: AppSecrets,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val appUsageChecker: AppUsageChecker,
    private val deviceUiMapper: DeviceUiMapper,
) : BaseViewModel<DevicesState>(0), DefaultLifecycleObserver {

    /**
     * Read once at construction, so feature and mode stay fixed for the life of this view model.
     */
    private val feature: BackupFeature = DevicesDestination.getArgs(savedStateHandle).feature
    private val mode: BackupMode = DevicesDestination.getArgs(savedStateHandle).mode

    init {
        // Runs in viewModelScope, so the list stays empty, as createState sets it, until fetching
        // and mapping finish.
        viewModelScope.launch {
            val devices = deviceUiMapper.map(backupApi.getDevices())
            updateState { copy(deviceList = devices) }
        }
    }

    /**
     * The destination gets the device's item count and the given progress bounds, with the backup
     * type fixed to CLOUD_BACKUP and the mode fixed to CREATE.
     */
    private suspend fun navigateToProcessing(device: DeviceItem, currentProgress: Int, maxProgress: Int) {
        // Registers refresh with the base class before the navigation event is emitted.
        registerAction { refresh() }
        events.emit(
            NavigationEffect(
                NavigationCommand(
                    ProcessingDestination.createDestination(
                        currentProgress,
                        maxProgress,
                        device.itemCount,
                        BackupType.CLOUD_BACKUP,
                        feature,
                        BackupMode.CREATE,
                    )
                )
            )
        )
    }

    // First: restoring contacts, second: restoring bookmarks
    private fun restoreFlags(): Pair<Boolean, Boolean> {
        if (mode == BackupMode.MANAGE) {
            return false to false
        }
        if (mode == BackupMode.RESTORE && feature == BackupFeature.CONTACT_CLEANER) {
            return true to false
        }
        if (mode == BackupMode.RESTORE && feature == BackupFeature.BOOKMARKS) {
            return false to true
        }
        return false to false
    }

    private fun showDialog(dialog: DevicesDialog) {
        // Dispatches on the enum's declaration order (0, 1, 2), so reordering DevicesDialog
        // entries changes which dialog appears; any further entry throws.
        val dialogModel: DialogModel = when (dialog.ordinal) {
            // Both the confirm and dismiss callbacks only clear the dialog from state.
            0 -> dialogProvider.createConfirmDialog(R.string.devices_confirm_dialog_message, { dismissError() }, { dismissError() })
            1 -> {
                val confirm = { dismissError() }
                val dismiss = { dismissError() }
                val stringResource = dialogProvider.stringResource
                // Built from positional arguments: a vertical button layout, a filled confirm
                // button and an outlined close button; the confirm button, too, only dismisses.
                AlertDialogModel(
                    stringResource.getString(R.string.restore_option),
                    stringResource.getString(R.string.devices_restore_dialog_message),
                    null,
                    R.drawable.ic_dialog_devices_restore,
                    null,
                    dismiss,
                    null,
                    ButtonOrientation.VERTICAL,
                    DialogType.SIMPLE,
                    null,
                    DialogButton(stringResource.getString(R.string.devices_restore_dialog_confirm), ButtonStyle.FILLED, confirm),
                    DialogButton(stringResource.getString(R.string.close_dialog), ButtonStyle.OUTLINED, dismiss),
                )
            }

            2 -> dialogProvider.createErrorDialog { dismissError() }
            else -> throw NoWhenBranchMatchedException()
        }
        // Replaces any dialog already in state.
        updateState { copy(dialog = dialogModel) }
    }

    /**
     * Starts with both flags false, the navigation mode and feature, an empty device list and no
     * dialog.
     */
    override fun createState() = DevicesState(false, false, mode, feature, emptyList(), null)

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Reads the mode from state rather than the field; in any other mode resuming does
        // nothing.
        if (getState().mode == BackupMode.CREATE) {
            refresh()
        }
    }

    fun dismissError() {
        updateState { copy(dialog = null) }
    }

    /**
     * The device is the item in state with [deviceId]. If none has it, nothing happens.
     */
    fun confirmSelection(deviceId: String?) {
        // A missing device, or an id that matches no item, returns silently. Nothing here retries
        // the selection after the permission request, so the user must confirm again.
        if (permissionManager.isGranted(PermissionType.WRITE_CONTACT)) {
            val device = getState().deviceList.firstOrNull { it.deviceId == deviceId }
            if (device != null) {
                viewModelScope.launch {
                    // Both progress values are 0 when starting from this screen.
                    navigateToProcessing(device, 0, 0)
                }
            }
            return
        }
        viewModelScope.launch {
            PermissionRequests.request(contactPermissions)
        }
    }

    fun onEvent(event: DevicesEvent) {
        viewModelScope.launch {
            // Only ShowDialog is handled; any other event is ignored.
            if (event is DevicesEvent.ShowDialog) {
                showDialog(event.dialog)
            }
        }
    }

    companion object {
        /**
         * Holds write and then read permission; both are requested together when writing is not
         * yet granted.
         */
        val contactPermissions = arrayOf(
            PermissionType.WRITE_CONTACT,
            PermissionType.READ_CONTACT
        )
    }
}
