/*
 * Drives the device-pairing screen. It checks camera and location permissions, accepts a pairing
 * code typed as digits or read from a QR scan, and starts pairing through a coroutine. Incoming UI
 * events are routed through onSourceEvent. Most events update the state via updateState, and some
 * launch suspend work in viewModelScope. startPairing reads the current code from the state flow,
 * so a code must be stored before pairing is triggered. awaitingSettingsReturn decides what a
 * return from system settings does.
 */
package com.zalrozo.backup.restore.ui.ui.desktop.pair

import androidx.lifecycle.viewModelScope
import backupapi.BackupApi
import backupapi.DeviceInfoProvider
import base.StatefulViewModel as BaseViewModel
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.permission.api.model.PermissionType
import kotlinx.coroutines.launch
import network.NetworkHelper
import networkstatus.NetworkStatusHelper
import pairing.PairDeviceSourceEvent
import pairing.PairDeviceUiState
import permission.PermissionManager
import resources.StringResource

class PairDeviceViewModel(
    val permissionManager: PermissionManager,
    val stringResource: StringResource,
    val networkHelper: NetworkHelper,
    val networkStatusHelper: NetworkStatusHelper,
    val backupApi: BackupApi,
    val deviceInfoProvider: DeviceInfoProvider,
) : BaseViewModel<PairDeviceUiState>(1) {
    /**
     * The first argument is true only when every entry in cameraPermissions is granted. The three
     * texts are read once from resources, and the last argument starts as an empty string.
     */
    val uiState =
        PairDeviceUiState(
            cameraPermissions.all { permissionManager.isGranted(it) },
            stringResource.getString(R.string.pair_device_text_1),
            stringResource.getString(R.string.pair_device_text_2),
            stringResource.getString(R.string.pair_device_text_3),
            String(),
        )

    /**
     * Always returns the same object built at construction, because uiState is a val.
     */
    override val state: PairDeviceUiState
        get() = uiState

    init {
        // The location flag is applied as an update after construction, so it reflects the grant
        // status at init time.
        updateState {
            copy(hasLocationPermission = locationPermissions.all { permissionManager.isGranted(it) })
        }
        viewModelScope.launch {
            observeNetworkState()
        }
    }

    fun onSourceEvent(sourceEvent: PairDeviceSourceEvent) {
        when (sourceEvent) {
            is PairDeviceSourceEvent.LoadServerInfo -> {
                viewModelScope.launch {
                    loadServerInfo()
                }
            }

            is PairDeviceSourceEvent.RequestCameraPermission -> {
                viewModelScope.launch {
                    requestCameraPermission()
                }
            }

            PairDeviceSourceEvent.CameraPermissionGranted -> {
                // startCameraScan is handed to requestLocationPermissions as a callback, so the
                // scan is left to that flow rather than started directly here.
                val permissionFlow: suspend () -> Unit = {
                    startCameraScan()
                }
                viewModelScope.launch {
                    requestLocationPermissions(permissionFlow)
                }
            }

            is PairDeviceSourceEvent.PairingCodeChanged -> {
                // Only all-digit input is kept. "123" replaces the code, while "12a" is dropped
                // and the previous code stays. An empty string passes all(), so clearing the field
                // works.
                if (sourceEvent.value.all { it.isDigit() }) {
                    updateState {
                        copy(pairingCode = sourceEvent.value)
                    }
                }
            }

            is PairDeviceSourceEvent.QrScanned -> {
                // Only process QR codes if camera permission is granted
                if (currentState.hasCameraPermission) {
                    updateState {
                        copy(pairingCode = sourceEvent.code)
                    }
                    // Auto-trigger pairing after scan
                    startPairing()
                }
            }

            is PairDeviceSourceEvent.NavigateToSettingsCompleted -> {
                // Granted while awaitingSettingsReturn is true: the flag is reset and the state is
                // marked ALLOWED. Granted otherwise: pairing starts. Denied: the state is marked
                // CAN_NOT_ALLOWED.
                if (sourceEvent.hasCameraPermissionGranted) {
                    if (awaitingSettingsReturn) {
                        awaitingSettingsReturn = false
                        updateState {
                            copy(cameraPermissionState = PermissionState.ALLOWED)
                        }
                    } else {
                        startPairing()
                    }
                } else {
                    updateState { copy(cameraPermissionState = PermissionState.CAN_NOT_ALLOWED) }
                }

                // Checked on every return from settings, whatever the permission outcome.
                if (networkStatusHelper.hasTransport(1)) {
                    networkHelper.refresh()
                }
            }

            // These three events are accepted but change nothing here.
            PairDeviceSourceEvent.IdleStateChanged -> {}

            PairDeviceSourceEvent.ConnectionFailed -> {}

            PairDeviceSourceEvent.ConnectionFinished -> {}
        }
    }

    /**
     * Does nothing when the stored code is empty. Otherwise it launches pairWithCode with the code
     * captured at call time.
     */
    fun startPairing() {
        // Get the current pairing code from state
        val pairingCode = stateStore.stateFlow.value.pairingCode

        // Only connect if we have a non-empty code
        if (pairingCode.isEmpty()) {
            return
        }

        // Trigger the connect event with the pairing code
        viewModelScope.launch {
            pairWithCode(pairingCode)
        }
    }

    /**
     * Read and cleared only in the NavigateToSettingsCompleted branch of onSourceEvent.
     */
    var awaitingSettingsReturn = false

    companion object {
        /**
         * Both entries must be granted for the location flag to be true.
         */
        val locationPermissions =
            arrayOf(
                PermissionType.LOCATION,
                PermissionType.LOCATION_SETTINGS,
            )

        /**
         * Holds a single entry, so the camera check in uiState is true exactly when CAMERA is
         * granted.
         */
        val cameraPermissions =
            arrayOf(
                PermissionType.CAMERA,
            )
    }
}
