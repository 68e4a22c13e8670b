/*
 * Runs the sending step of the desktop backup. It passes its dependencies, a screen name from
 * string resources and the transfer mode from saved state to BaseSendingViewModel, then launches
 * the inherited init in viewModelScope during construction. Its one override, removeHashes, drops
 * listed items from the per-type data, republishes the remaining groups to dataState and sends the
 * filtered data in a new coroutine.
 */
package com.zalrozo.backup.restore.ui.ui.desktop.sending

import Cg.StringResource
import I8.KeyValueStorage
import In.CoroutineLauncher
import Kg.BytesFormatter
import Ld.DataSenderRepository
import Ld.PacketDataHolder
import M3.TransferSessionRepository
import Mj.ClipboardManager
import Qg.RemoteStorageRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ag.MediaGroup
import com.brabedor.datatransferapp.filesharing.R
import d1.EventLogger
import e9.BackendEventsUploader
import eg.BaseSendingViewModel
import eg.SendingTransferModeArgs
import f4.BackupApi
import f4.DeviceInfoProvider
import ig.TransferMode
import W4.FileKeyMapper
import A8.DialogProvider
import m4.PermissionManager
import Wd.EngineTransferSessionRepository
import Zf.ContentMapper
import b9.ShowCaseChecker

/**
 * The transfer mode is read while the base class arguments are evaluated, so a missing
 * 'transferMode' throws a RuntimeException before any of this class's own initialization runs.
 */
class BackupSendingViewModel(
    savedStateHandle: SavedStateHandle,
    private val dataSenderRepo: DataSenderRepository,
    contentMapper: ContentMapper,
    transferSessionRepository: TransferSessionRepository,
    engineTransferSessionRepository: EngineTransferSessionRepository,
    stringResource: StringResource,
    eventLogger: EventLogger,
    private val dispatcher: EventLogger,
    formatter: BytesFormatter,
    permissionManager: PermissionManager,
    dialogProvider: DialogProvider,
    packetDataHolder: PacketDataHolder,
    backendEventsUploader: BackendEventsUploader,
    showCaseChecker: ShowCaseChecker,
    remoteStorageRepository: RemoteStorageRepository,
    clipboardManager: ClipboardManager,
    private val storage: KeyValueStorage,
    private val backupApi: BackupApi,
    deviceInfoProvider: DeviceInfoProvider
) : BaseSendingViewModel (
    clipboardManager = clipboardManager,
    dataSenderRepo = dataSenderRepo,
    transferSessionRepository = transferSessionRepository,
    engineTransferSessionRepository = engineTransferSessionRepository,
    contentMapper = contentMapper,
    strings = stringResource,
    eventLogger = eventLogger,
    dispatcher = dispatcher,
    formatter = formatter,
    permissionManager = permissionManager,
    dialogProvider = dialogProvider,
    packetDataHolder = packetDataHolder,
    backendEventsUploader = backendEventsUploader,
    showCaseChecker = showCaseChecker,
    remoteStorageRepository = remoteStorageRepository,
    screenName = stringResource.getString(R.string.backup_sending_screen_name),
    transferModeArgs = SendingTransferModeArgs(
        savedStateHandle.get<TransferMode>("transferMode")
            ?: throw RuntimeException("'transferMode' argument is mandatory, but was not present!")
    )
){

    init {
        CoroutineLauncher.launch(viewModelScope) { init() }
    }

    override fun removeHashes(hashes: List<String>) {
        // mapValues returns a new map and leaves dataByType itself unchanged. Example: with hashes
        // [h1], a type holding items with hashes h1 and h2 keeps only h2. A type whose items are
        // all removed stays in the map with an empty list.
        val filtered = dataByType.mapValues { (_, items) ->
            items.filterNot { hashes.contains(it.hash()) }
        }

        dataState.value = filtered.map { (key, items) ->
            MediaGroup(FileKeyMapper.map(key), items)
        }
        // dataState is set before this launch, so the screen shows the reduced groups before
        // sending of the filtered map starts.
        CoroutineLauncher.launch(viewModelScope, dispatcher = config.context) {
            sendData(filtered)
        }

    }

}
