/*
 * Drives the source side of a connection screen: onEvent dispatches each UI event by type, and
 * most handlers run in viewModelScope coroutines that receive this view model. The parsed QR code
 * and the camera-permission wait flag are kept between events. QR scans and ordinary resumes both
 * end in refreshState, which launches updateUi. Companion extension functions give callers entry
 * points for loading data, closing the screen and passing back dialog results.
 */
package com.zalrozo.beam.clone.presentation.connection.source

import activation.ConnectionActivationCodeProvider
import analytics.EventLogger
import androidx.lifecycle.viewModelScope
import com.zalrozo.common.ui.view_model.BaseViewModel
import com.zalrozo.migration.connection.activationCode.data.local.QRCode
import com.zalrozo.permission.api.model.PermissionType
import connectivity.NetworkStatusHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.NetworkHelper
import permissions.PermissionManager
import session.TransferSessionRepository
import sourceeffect.SourceEffect
import sourcescreen.DialogDataProvider
import sourcescreen.SourceDialogResult
import sourcescreen.SourceEvent
import sourcescreen.SourceUiState
import status.ConnectionStatus
import transfer.DataSenderRepository

class SourceViewModel(
    private val connectionActivationCode: ConnectionActivationCodeProvider,
    private val networkHelper: NetworkHelper,
    private val networkStatusHelper: NetworkStatusHelper,
    private val dataSenderRepo: DataSenderRepository,
    private val permissionManager: PermissionManager,
    private val eventLogger: EventLogger,
    private val dialogDataProvider: DialogDataProvider,
    private val transferSessionRepository: TransferSessionRepository,
    ) : BaseViewModel<SourceUiState, SourceEffect>() {

    /**
     * Starts false and changes only on a resume that arrives while awaitingCameraPermission is
     * set; the value is then re-read from permissionManager.
     */
    private val cameraGranted = MutableStateFlow(false)

    /**
     * Replaced on every QrScanned event; a parse failure sets it to null rather than keeping the
     * previous code.
     */
    private var qrCode: QRCode? = null

    private var awaitingCameraPermission = false

    /**
     * Built once and returned by getInitialState, so every call gets the same starting instance.
     */
    private val uiState: SourceUiState = SourceUiState(
        ConnectionStatus.NONE, false, null, "", false
    )

    init {
        eventLogger.logScreen("source_screen")
        viewModelScope.launch {
            startSession(this@SourceViewModel)
        }
    }

    override fun getInitialState(): SourceUiState = uiState

    fun onEvent(sourceEvents: SourceEvent) {
        when (sourceEvents) {
            is SourceEvent.OpenSettings -> viewModelScope.launch {
                openSettings(this@SourceViewModel)
            }
            is SourceEvent.Retry -> viewModelScope.launch { retry(this@SourceViewModel) }
            is SourceEvent.CodeEntered -> if (sourceEvents.code.all { it.isDigit() }) {
                emitEffect(SourceEffect.ShowError(sourceEvents))
            }
            SourceEvent.Refresh -> {
                // The action is computed synchronously before the coroutine starts, so it reflects
                // the view model at the moment the event arrives.
                val action = refreshAction(this@SourceViewModel)
                viewModelScope.launch {
                    handleRefresh(this@SourceViewModel, action)
                }
            }
            is SourceEvent.QrScanned -> {
                // runCatching catches any exception thrown by parseQrCode, such as one from a
                // malformed scan, and getOrNull turns it into null.
                qrCode = kotlin.runCatching {
                    connectionActivationCode.parseQrCode(sourceEvents.code)
                }.getOrNull()
                // Runs whether or not parsing succeeded, so the UI update always sees the latest
                // value of qrCode.
                refreshState()
            }
            SourceEvent.Resume -> {
                // Back from the camera permission request: re-read the permission instead of refreshing
                if (awaitingCameraPermission) {
                    // Cleared first so that the next resume goes back to the refreshState path.
                    awaitingCameraPermission = false
                    cameraGranted.value = permissionManager.isGranted(PermissionType.CAMERA)
                } else {
                    refreshState()
                }
            }
        }
    }

    fun refreshState() {
        viewModelScope.launch { updateUi(this@SourceViewModel) }
    }

    companion object{
        val locationPermissions= arrayOf(
            PermissionType.SETTINGS,
            PermissionType.LOCATION,
            PermissionType.LOCATION_SETTINGS)

        val cameraPermissions= arrayOf(
            PermissionType.CAMERA,)
        /**
         * These extensions are called on an instance; their coroutines run in viewModelScope, so
         * they are cancelled when the view model is cleared.
         */
        fun SourceViewModel.loadSourceData() {
            viewModelScope.launch { loadSource(this@loadSourceData) }
        }

        fun SourceViewModel.sendCloseEvent() {
            emitEffect(SourceEffect.Close)
        }

        fun SourceViewModel.handleResult(result: SourceDialogResult) {
            viewModelScope.launch { handleDialogResult(result, this@handleResult) }
        }
    }
}
