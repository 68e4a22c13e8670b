/*
 * Drives the source side of a connection screen. Creation logs a screen view and launches
 * checkRequirements in viewModelScope with the three permission types in the companion object.
 * handleEvent then dispatches each SourceEvents value. A cancel disconnects through networkHelper,
 * but only while connectionState is CONNECTING, and a code change stores the typed text and
 * recomputes whether it is valid. The code text and its validity are Compose mutable state, while
 * qrCode and connectionState are plain fields.
 */
package com.zalrozo.beam.share.presentation.connection.source

import activation.ConnectionActivationCode
import app.EventLogger
import app.StringResource
import com.zalrozo.common.ui.view_model.BaseViewModel
import com.zalrozo.migration.connection.activationCode.data.local.QRCode
import com.zalrozo.permission.api.model.PermissionType
import common.PermissionManager
import kotlinx.coroutines.launch
import dialog.DialogDataProvider
import network.NetworkHelper
import networkstatus.NetworkStatusHelper
import receiver.DataReceiverRepo
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import sourceconnection.CancelConnection
import sourceconnection.CodeChanged
import sourceconnection.ConnectionState
import sourceconnection.RefreshCode
import sourceconnection.SourceEvents
import sourceconnection.SourceState
import transfer.TransferSessionRepository
import uievent.UiEvent

class SourceViewModel(
    private val connectionActivationCode: ConnectionActivationCode,
    private val networkHelper: NetworkHelper,
    private val stringResource: StringResource,
    private val networkStatusHelper: NetworkStatusHelper,
    private val dataReceiverRepo: DataReceiverRepo,
    private val permissionManager: PermissionManager,
    private val eventLogger: EventLogger,
    private val dialogDataProvider: DialogDataProvider,
    private val transferSessionRepository: TransferSessionRepository,
    ) : BaseViewModel<SourceState, UiEvent>(0) {

    private var qrCode: QRCode? = null
    private val codeInput = mutableStateOf("")
    private var connectionState: ConnectionState = ConnectionState.NONE
    private val isCodeValid = mutableStateOf(false)

    private companion object {
        val requiredPermissions = arrayOf(
            PermissionType.SETTINGS,
            PermissionType.LOCATION,
            PermissionType.LOCATION_SETTINGS,
        )
    }

    override val state = SourceState()

    init {
        // This is logged once per instance, so a configuration change that keeps this view model
        // does not log again.
        eventLogger.logScreenView("source_screen")
        viewModelScope.launch {
            checkRequirements(requiredPermissions = requiredPermissions)
        }
    }

    fun handleEvent(sourceEvents: SourceEvents) {
        when (sourceEvents) {
            is CancelConnection -> viewModelScope.launch {
                // The state is read when the coroutine runs, and in any other state the cancel
                // does nothing.
                if (connectionState == ConnectionState.CONNECTING) {
                    networkHelper.disconnect()
                }
            }
            is RefreshCode -> viewModelScope.launch { }
            is CodeChanged -> {
                val code = sourceEvents.code
                // Typing AB12 stores it and leaves isCodeValid false. A sixth character makes it
                // true, and a seventh makes it false again, since only the length is compared.
                codeInput.value = code
                // Activation codes are six characters long
                isCodeValid.value = codeInput.value.length == 6
            }
        }
    }
}
