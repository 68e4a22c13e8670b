/*
 * Backs the sender dashboard screen with Compose snapshot lists of capability, file-extension and
 * app items, plus a single SenderDashboardState value. UI events enter through onEvents, which
 * launches onEventsSuspend to edit those lists and the state. Selection changes are mirrored into
 * capabilitySelection, and a transfer is started by sending requests to dataSenderRepo. One-shot
 * effects (navigation, dialogs and a trailing EventHandled) go out on a replaying shared flow.
 * Storage status is collected for the life of viewModelScope and turned into the colour, text and
 * icon shown in the state.
 */
package com.zalrozo.beam.clone.presentation.sender_dashboard

import analytics.EventLogger
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apps.AppItem
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import core.Capability
import core.CapabilityPermissions
import core.StringResource
import dashboard.DialogType
import dashboard.SenderDashboardState
import datasender.DataSenderRepository
import datasender.PacketDataHolder
import datasender.SendRequest
import effects.DashboardEffect
import extensions.mapToPlatformBoolean
import items.CapabilityItem
import items.FileItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import navigation.AppSelectionScreen
import navigation.FileSelectionScreen
import navigation.PermissionScreen
import permissions.PermissionManager
import selection.CapabilitySelection
import selection.CapabilitySelectionImpl
import selection.StorageStatus
import theme.AppColors
import transfersession.TransferSessionRepository

class SendDashboardViewModel(
    capabilitySelection: CapabilitySelectionImpl,
    private val permissionManager: PermissionManager,
    private val dataSenderRepo: DataSenderRepository,
    private val packetDataHolder: PacketDataHolder,
    private val stringResource: StringResource,
    private val eventLogger: EventLogger,
    private val transferSessionRepository: TransferSessionRepository
) : ViewModel() {

    /**
     * Stored as the CapabilitySelection interface, so only that interface's members are reachable
     * here.
     */
    private val capabilitySelection: CapabilitySelection = capabilitySelection

    /**
     * Holds only the defaults whose capability appears in packetDataHolder.dataToSelect(). Each
     * change replaces an element with a copy rather than mutating it, so Compose observes the
     * write.
     */
    val capabilityItems = SnapshotStateList<CapabilityItem>()
    private val fileItems = SnapshotStateList<FileItem>()
    private val appItems = SnapshotStateList<AppItem>()

    /**
     * This is the same list instance as appItems, not a filtered copy, so a write through either
     * name shows in both.
     */
    val filteredAppItems: SnapshotStateList<AppItem> = appItems

    private var selectedApps: List<AppItem> = emptyList()
    /**
     * Snapshot of fileItems taken when the file selection screen opens. restoreFiles copies it
     * back and then empties it.
     */
    private val backupFiles = ArrayList<FileItem>()

    /**
     * Built once from the current transfer session and the auto-connect flag. Every later change
     * goes through updateState with a copy of the current value.
     */
    private val _senderDashboardState = mutableStateOf(
        SenderDashboardState(
            false,
            "",
            "00 m",
            "00 GB",
            AppColors.textDefault,
            null,
            false,
            false,
            transferSessionRepository.currentSession(),
            packetDataHolder.autoConnectEnabled().mapToPlatformBoolean(),
            false
        )
    )
    /**
     * Reads the snapshot state on each access, so a handler that calls copy after an earlier
     * updateState builds on the newer value.
     */
    val senderDashboardState: SenderDashboardState get() = _senderDashboardState.value

    /**
     * With replay = 1, a collector that subscribes late still receives the most recently emitted
     * effect.
     */
    private val _channel = MutableSharedFlow<DashboardEffect>(replay = 1)
    val permissionsRequired = _channel.asSharedFlow()

    /**
     * Filled on NextClicked with the distinct selected capabilities, and read by startTransfer.
     */
    private var capabilities: List<Capability> = emptyList()

    /**
     * showDialog reads this when its coroutine runs, so it must be set before showDialog is
     * called.
     */
    var dialogType = DialogType.NONE
    private var currentEvent: SenderDashboardEvent = SenderDashboardEvent.Unknown

    /**
     * The three launches are separate coroutines, so a suspension in one does not hold back the
     * others.
     */
    init {
        eventLogger.log("SenderDashboard(CapabilitySelection)")
        capabilityItems.addAll(
            CapabilityItem.defaults.filter {
                it.capability in packetDataHolder.dataToSelect()
            }
        )

        fileItems.addAll(FileItem.defaults)

        viewModelScope.launch { reloadStorage() }
        viewModelScope.launch { permissionsCheck() }
        viewModelScope.launch { initialLoad() }
    }

    private suspend fun reloadStorage() {
        // Appends to appItems without clearing, so a second call would add the loaded apps again.
        appItems.addAll(dataSenderRepo.loadApps())
    }

    /**
     * Clears the selection of any item whose permission is no longer granted. For example, an item
     * that starts selected but lacks its read permission is replaced with a copy whose
     * hasBeenSelected is false.
     */
    private fun permissionsCheck() {
        for (index in capabilityItems.indices) {
            val item = capabilityItems[index]
            val permission = CapabilityPermissions.permissionFor(item.capability, true)
            if (item.hasBeenSelected && !permissionManager.isGranted(permission)) {
                capabilityItems[index] = item.copy(hasBeenSelected = false)
            }
        }
    }

    private suspend fun initialLoad() {
        // Suspends for as long as the flow emits. Each StorageStatus value rewrites only the three
        // space fields of the state.
        capabilitySelection.storageStatus.collect { storageStatus ->
            val (spaceColor, spaceText, spaceIcon) = spaceInfoFor(storageStatus)
            updateState(
                senderDashboardState.copy(
                    spaceColor = spaceColor,
                    spaceText = spaceText,
                    spaceIcon = spaceIcon
                )
            )
        }
    }

    // Colour, message and optional icon describing the free space on the receiver.
    private fun spaceInfoFor(storageStatus: StorageStatus) =
        when (storageStatus) {
            StorageStatus.LOWER -> Triple(
                AppColors.warningRed,
                stringResource.getString(R.string.not_enough_space),
                R.drawable.ic_warning_red
            )

            StorageStatus.HIGHER -> Triple(
                AppColors.textDefault,
                stringResource.getString(R.string.space_available),
                null
            )

            else -> Triple(AppColors.textDefault, "", null)
        }

    /**
     * Emits on its own coroutine, so the dialog effect may follow the EventHandled of the event
     * that triggered it.
     */
    private fun showDialog() {
        viewModelScope.launch {
            _channel.emit(DashboardEffect.ShowDialog(dialogType))
        }
    }

    /**
     * Marks the state as loading, then sends Start with the current session before sending the
     * capability list.
     */
    private suspend fun startTransfer() {
        updateState(senderDashboardState.copy(isLoading = true))
        dataSenderRepo.send(SendRequest.Start(senderDashboardState.transferSession))
        dataSenderRepo.send(SendRequest.Capabilities(capabilities))
    }

    fun updateState(state: SenderDashboardState) {
        _senderDashboardState.value = state
    }

    /**
     * Each call runs in its own coroutine, so events are not queued behind each other. The
     * ToggleAppPermission fallback re-enters here.
     */
    fun onEvents(senderDashboardEvents: SenderDashboardEvent) {
        currentEvent = senderDashboardEvents
        viewModelScope.launch {
            onEventsSuspend(senderDashboardEvents)
        }
    }

    private suspend fun onEventsSuspend(events: SenderDashboardEvent) {
        when (events) {
            is SenderDashboardEvent.ToggleCapability -> {
                // The index comes from the UI and must be within capabilityItems.
                val toggleCapItem = capabilityItems[events.index]
                val hasData = toggleCapItem.hasBeenSelected
                val fItems = fileItems
                val cItems = capabilityItems
                val capSelection = capabilitySelection
                val cPermission = toggleCapItem.capability

                // An unselected item becomes selected only when its permission is granted.
                // Otherwise the user is sent to the permission screen.
                if (!hasData) {
                    val permission = CapabilityPermissions.permissionFor(cPermission, true)
                    if (permissionManager.isGranted(permission)) {
                        cItems[events.index] = toggleCapItem.copy(hasBeenSelected = true)

                        if (cPermission == Capability.FILES) {
                            // FILES selects every current extension at once and marks every file
                            // item selected. APPS also sets doneBtnClicked to true.
                            capSelection.selectFiles(fItems.map(FileItem::extension))
                            fItems.indices.forEach { i ->
                                fItems[i] = fItems[i].copy(isSelected = true)
                            }
                        } else if (cPermission == Capability.APPS) {
                            updateState(senderDashboardState.copy(doneBtnClicked = true))
                            capSelection.selectCapability(cPermission)
                        } else {
                            capSelection.selectCapability(cPermission)
                        }
                    } else {
                        // The route lists the missing permission first, then the other entries of
                        // V. For example, a missing READ_SMS_MMS yields it alone plus the
                        // remaining five. A permission not in V yields it plus all six.
                        _channel.emit(
                            DashboardEffect.Navigate(
                                PermissionScreen.route(
                                    arrayOf(permission),
                                    V.filterNot { it == permission }
                                        .toTypedArray()
                                )
                            )
                        )
                    }
                } else {
                    // Deselecting needs no permission check. FILES also clears every file item,
                    // and APPS clears every app item and resets doneBtnClicked.
                    cItems[events.index] = toggleCapItem.copy(hasBeenSelected = false)
                    capSelection.deselectCapability(cPermission)
                    when (cPermission) {
                        Capability.FILES -> {
                            fItems.indices.forEach { i ->
                                fItems[i] = fItems[i].copy(isSelected = false)
                            }
                        }

                        Capability.APPS -> {
                            appItems.indices.forEach { i ->
                                appItems[i] = appItems[i].copy(isSelected = false)
                            }
                            updateState(senderDashboardState.copy(doneBtnClicked = false))
                        }

                        else -> {}
                    }
                }
            }

            is SenderDashboardEvent.ToggleAppPermission -> {
                val perm =
                    CapabilityPermissions.permissionFor(events.capability, true)
                if (permissionManager.isGranted(perm)) {
                    when (events.capability) {
                        Capability.APPS -> {
                            selectedApps = filteredAppItems

                            // With no apps loaded, the handler falls back to a ToggleCapability
                            // event. That event runs in a new coroutine and emits its own
                            // EventHandled.
                            if (filteredAppItems.isNotEmpty())
                                _channel.emit(DashboardEffect.Navigate(AppSelectionScreen))
                            else
                                onEvents(
                                    SenderDashboardEvent.ToggleCapability(
                                        events.index,
                                        events.capability
                                    )
                                )
                        }

                        Capability.FILES -> {
                            // The backup holds the FileItem objects as they are now; toggles
                            // replace list elements with copies, so RestoreFiles undoes them and
                            // any added extensions.
                            _channel.emit(DashboardEffect.Navigate(FileSelectionScreen))
                            // The backup is replaced each time the file screen opens, not merged
                            // with the previous one.
                            backupFiles.clear()
                            backupFiles.addAll(fileItems)
                        }

                        else -> {

                        }
                    }
                } else {
                    _channel.emit(
                        DashboardEffect.Navigate(
                            PermissionScreen.route(
                                arrayOf(perm),
                                V.filterNot { it == perm }
                                    .toTypedArray()
                            )
                        )
                    )
                }
            }

            is SenderDashboardEvent.AddCustomExtension -> {
                // Lowercased with the current locale. Duplicates are not checked, so adding the
                // same extension twice makes two entries. The new item is selected in the list but
                // reaches capabilitySelection only on SelectAllFiles.
                val type = events.extension.toLowerCase(Locale.current)
                fileItems.add(
                    FileItem(
                        iconRes = R.drawable.ic_files,
                        isSelected = true,
                        extension = type
                    )
                )
            }

            is SenderDashboardEvent.ToggleFileExtension -> {
                fileItems[events.index].also {
                    fileItems[events.index] = it.copy(isSelected = !it.isSelected)
                }
            }

            is SenderDashboardEvent.RestoreFiles -> {
                restoreFiles()
            }

            is SenderDashboardEvent.SelectAllFiles -> {
                // Applies the checked extensions. At least one checked extension selects FILES,
                // and none deselects it. This requires a FILES item in capabilityItems, since
                // indexOfFirst returns -1 otherwise.
                val allSelectedFileItems = fileItems.filter(FileItem::isSelected).map(FileItem::extension)
                if (allSelectedFileItems.isNotEmpty()) {
                    capabilitySelection.selectFiles(allSelectedFileItems)
                    val filesIndex =
                        capabilityItems.indexOfFirst { it.capability == Capability.FILES }
                    capabilityItems[filesIndex] =
                        capabilityItems[filesIndex].copy(hasBeenSelected = true)
                } else {
                    val filesIndex =
                        capabilityItems.indexOfFirst { it.capability == Capability.FILES }
                    capabilityItems[filesIndex] =
                        capabilityItems[filesIndex].copy(hasBeenSelected = false)

                    capabilitySelection.deselectCapability(Capability.FILES)
                }
            }

            is SenderDashboardEvent.WhatsAppBackup -> {
                // Clears the sender, then re-applies the capabilities and extensions currently
                // marked in the two lists.
                dataSenderRepo.send(SendRequest.Clear)
                val selectedCapabilities =
                    capabilityItems.filter { it.hasBeenSelected }.map { it.capability }
                val selectedExtensions = fileItems.filter { it.isSelected }.map { it.extension }
                capabilitySelection.applySelection(selectedExtensions, selectedCapabilities)
            }

            is SenderDashboardEvent.NextClicked -> {
                // toSet drops duplicates while keeping first-seen order.
                capabilities = capabilityItems.filter { it.hasBeenSelected }
                    .map { it.capability }
                    .toSet()
                    .toList()
                // When WHATSAPP is among the choices, the dialog is shown instead and no transfer
                // starts here.
                if (!capabilities.contains(Capability.WHATSAPP)) {
                    startTransfer()
                } else {
                    dialogType = DialogType.LAST_WHATSAPP_BACKUP_DATE
                    showDialog()
                }
            }

            is SenderDashboardEvent.DisconnectClicked -> {
                dialogType = DialogType.DISCONNECT_BTN_CLICKED_DIALOG
                showDialog()
            }

            is SenderDashboardEvent.ToggleAppItem -> {
                appItems[events.index].also {
                    appItems[events.index] = it.copy(isSelected = !it.isSelected)
                }
                // doneBtnClicked tracks whether every app is selected. On an empty list, all
                // returns true.
                updateState(
                    senderDashboardState.copy(
                        doneBtnClicked = filteredAppItems.all(AppItem::isSelected)
                    )
                )
            }

            is SenderDashboardEvent.ToggleAllApps -> {
                // doneBtnClicked is read as "all selected" and every app is set to its opposite.
                // For example, false selects every app and the flag becomes true.
                val isSelected = senderDashboardState.doneBtnClicked
                filteredAppItems.indices.forEach { index ->
                    appItems[index] = appItems[index].copy(isSelected = !isSelected)
                }
                updateState(senderDashboardState.copy(doneBtnClicked = !isSelected))
            }

            is SenderDashboardEvent.SessionChanged -> {
                updateState(senderDashboardState.copy(transferSession = events.session))
            }

            is SenderDashboardEvent.ConfirmApps -> {
                // APPS counts as selected only if at least one app is checked. The selection is
                // then handed over and Start is sent for the current session.
                val appsIndex = capabilityItems.indexOfFirst { it.capability == Capability.APPS }
                capabilityItems[appsIndex] = capabilityItems[appsIndex].copy(
                    hasBeenSelected = filteredAppItems.any { it.isSelected }
                )
                capabilitySelection.selectApps(filteredAppItems, senderDashboardState.transferSession)
                dataSenderRepo.send(SendRequest.Start(senderDashboardState.transferSession))
            }

            SenderDashboardEvent.Unknown -> {}
        }
        // Every handled event is followed by this effect.
        _channel.emit(DashboardEffect.EventHandled)
    }

    /**
     * If no backup was taken since the last restore, the backup is empty and fileItems ends up
     * empty.
     */
    private fun restoreFiles() {
        fileItems.clear()
        fileItems.addAll(backupFiles)
        backupFiles.clear()
    }

    companion object {
        /**
         * Six permission types passed as the extra entries on permission-screen routes. On API
         * level R and above the storage entry is MANAGE_STORAGE, and READ_STORAGE below it.
         */
        @JvmField
        val V = arrayOf(
            PermissionType.READ_CONTACT,
            PermissionType.READ_CALENDAR,
            PermissionType.READ_SMS_MMS,
            PermissionType.SETTINGS,
            PermissionType.READ_CALL_LOGS,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) PermissionType.MANAGE_STORAGE
            else PermissionType.READ_STORAGE
        )
    }
}
