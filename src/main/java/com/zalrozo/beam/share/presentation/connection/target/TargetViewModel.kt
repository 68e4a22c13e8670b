/*
 * Runs the target side of a connection screen. Creation logs a screen view and, like each
 * refreshConnection call, launches checkRequirements with an empty array in viewModelScope.
 * checkConnectionStatus returns true only when networkStatusHelper reports a connection and the
 * local IP address equals the cached targetAddress. Otherwise it either sends a dialog event with
 * the Wi-Fi dialog data, or caches the new address and refreshes. f starts a refresh when the
 * status is IpNotFound, and clearing the view model stops dataSenderRepo.
 */
package com.zalrozo.beam.share.presentation.connection.target

import activation.ConnectionActivationCode
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.k_2
import app.EventLogger
import capability.CapabilityInteractor
import com.zalrozo.common.ui.view_model.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import device.DeviceInfoProvider
import dialog.DialogDataProvider
import dispatchers.DispatcherProvider
import network.NetworkHelper
import networkstatus.NetworkStatusHelper
import androidx.lifecycle.viewModelScope
import sender.DataSenderRepo
import session.ConnectionSession
import androidx.compose.runtime.mutableStateOf
import targetconnection.ShowDialogEvent
import targetconnection.TargetConnectionStatus
import targetconnection.TargetState
import targetconnection.TargetUiState
import uievent.UiEvent

class TargetViewModel(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val networkHelper: NetworkHelper,
    private val connectionActivationCode: ConnectionActivationCode,
    private val timeEstimationRepo: NetworkHelper,
    private val dataSenderRepo: DataSenderRepo,
    private val networkStatusHelper: NetworkStatusHelper,
    private val dispatcher: DispatcherProvider,
    private val dialogDataProvider: DialogDataProvider,
    private val capabilityInteractor: CapabilityInteractor,
    eventLogger: EventLogger,
) : BaseViewModel<TargetState, UiEvent>(0), k_2 {
    private var searchJob: Job? = null
    private var currentSession: ConnectionSession? = null
    private var previousSession: ConnectionSession? = null
    /**
     * This stays null until checkConnectionStatus first caches an address, so the first connected
     * check with a non-null address refreshes and returns false.
     */
    private var targetAddress: String? = null
    private val _uiState = mutableStateOf(
        TargetUiState("", null, "")
    )
    private var connectionStatus = TargetConnectionStatus.NONE
    val uiStateFlow = _uiState
    override val state = TargetState()

    init {
        eventLogger.logScreenView("TargetScreen")
        viewModelScope.launch {
            checkRequirements(arrayOf())
        }
    }

    override fun onCleared() {
        dataSenderRepo.stop()
    }

    fun refreshConnection() {
        // This returns at once because the check runs in a new coroutine, so checkConnectionStatus
        // does not wait for it.
        viewModelScope.launch {
            checkRequirements(arrayOf())
        }
    }

    override fun f(owner: LifecycleOwner) {
        super.f(owner)
        // The status is reset before refreshing, so a later call of f does not start another
        // refresh unless the status becomes IpNotFound again.
        if (connectionStatus == TargetConnectionStatus.IpNotFound) {
            connectionStatus = TargetConnectionStatus.NONE
            refreshConnection()
        }
    }

    companion object {
        /**
         * From the companion object, this method can read and write the model's private fields.
         */
        @JvmStatic
        suspend fun checkConnectionStatus(model: TargetViewModel): Boolean {
            if (!model.networkStatusHelper.isConnected(1)) {
                model.connectionStatus = TargetConnectionStatus.WifiNotConnected
                model.sendEvent(ShowDialogEvent(model.dialogDataProvider.getWifiDialogData(), false))
            } else {
                val connectedToAddress = model.networkHelper.getLocalIpAddress()
                if (connectedToAddress != model.targetAddress) {
                    model.targetAddress = connectedToAddress
                    model.refreshConnection()
                } else {
                    return true
                }
            }
            return false
        }
    }
}
