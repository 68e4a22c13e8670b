/*
 * Holds the state of the paired desktop device screen and turns screen events into UI events. The
 * state is built once at construction from the navigation arguments and two stored values, the
 * last desktop backup date and size, each with placeholder text when absent. Retry, disconnect and
 * dismiss each emit one UI event, while connect launches load in a coroutine.
 */
package com.zalrozo.backup.restore.ui.ui.desktop.paired

import Fg.DateFormat
import I8.KeyValueStorage
import In.CoroutineLauncher
import Jc.BaseViewModel
import Ld.DataSenderRepository
import Pe.BackEvent
import Pe.DisconnectDesktopEvent
import Q5.ConnectEvent
import Q5.DismissEvent
import Q5.DisconnectEvent
import Q5.NavArgs
import Q5.PairedDeviceEvent
import Q5.PairedDeviceUiState
import Q5.ReloadEvent
import Q5.RetryEvent
import W5.PairedDeviceDestination
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import b9.PreferencesStorage
import f4.BackupApi
import ig.BackupTarget
import ig.BackupTransferMode
import ig.TransferMode
import k6.ApplicationConfiguration
import lm.NetworkHelper
import n1.ConnectionRepository
import wi.DateFormatter
import A8.DialogProvider
import java.util.Date

class PairedDeviceViewModel(
    savedStateHandle: SavedStateHandle,
    private val backupApi: BackupApi,
    private val networkHelper: NetworkHelper,
    private val connectionRepo: ConnectionRepository,
    private val applicationConfiguration: ApplicationConfiguration,
    private val dataSenderRepo: DataSenderRepository,
    private val dialogProvider: DialogProvider,
    dateFormatter: DateFormatter,
    private val storage: KeyValueStorage
): BaseViewModel(0) {
    private val savedDeviceState: NavArgs = PairedDeviceDestination.argsFrom(savedStateHandle)

    /**
     * Built once and returned unchanged by getState. The cast requires storage to be a
     * PreferencesStorage, otherwise construction throws. The stored date is read as epoch
     * milliseconds; a missing value or a null from the formatter gives "--/--/----", and a missing
     * size gives "- GB".
     */
    private val uiState = PairedDeviceUiState(
        false,
        null,
        false,
        savedDesktopDevice = savedDeviceState,
        lastBackupDate = (storage as PreferencesStorage).get(Long::class.java, "last_desktop_backup_date")?.let { date ->
            dateFormatter.format(Date(date), dateFormat = DateFormat.DAY_MONTH_YEAR) ?: "--/--/----"
        } ?: "--/--/----",
        lastBackupSize = (storage as PreferencesStorage).get(String::class.java, "last_desktop_backup_size") ?: "- GB"
    )

    private var transferMode: TransferMode = BackupTransferMode(BackupTarget.DESKTOP)
    override fun getState(): PairedDeviceUiState {
        return uiState
    }

    fun onEvent(event: PairedDeviceEvent) {
        when(event){
            // The reload event carries a reference to onEvent so that its receiver can feed events
            // back into this method.
            RetryEvent -> emitUiEvent { ReloadEvent(::onEvent) }
            DisconnectEvent -> emitUiEvent { DisconnectDesktopEvent }
            DismissEvent -> emitUiEvent { BackEvent }
            // Launched with viewModelScope, so the work is cancelled when the view model is
            // cleared.
            ConnectEvent -> CoroutineLauncher.launch(viewModelScope) { load() }
        }

    }

    private suspend fun load() {
    }

}
