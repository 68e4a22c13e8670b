/*
 * Drives the sender side of the pairing screen. It builds its first state from the camera
 * permission and fixed strings, and it listens to the sender repository so that the receiver's
 * device information moves the screen on. Screen events become state updates or calls to coroutine
 * helpers. Each helper is given this view model, so it can read the internal fields and call
 * checkFiveGhz, showDialog, dispatch, resetState and connectToHost. A scanned QR result is parsed
 * into parsedCode before startPermissionCheck runs, so the permission helper sees the new code or
 * null.
 */
package com.zalrozo.beam.clone.presentation.connection.sender

import welvevan.AdManager
import androidx.lifecycle.viewModelScope
import app.ad.repository.AdRepository
import app.analytics.core.EventLogger
import app.datasender.DataSenderRepo
import app.device.DeviceInfoProvider
import app.dialog.DialogProvider
import app.experiments.ExperimentStore
import app.glue.CameraQrRepository
import app.navigation.UiEvent
import app.network.NetworkHelper
import app.network.NetworkStatusHelper
import app.pairing.OnActivationCodeUpdate
import app.pairing.OnConnectionCheck
import app.pairing.OnPermissionResult
import app.pairing.OnQRCodeResponse
import app.pairing.OnRetry
import app.pairing.OnScanClick
import app.pairing.SenderConnectionEvent
import app.permission.PermissionManager
import app.pending.StringResourceProvider
import app.sender.actions.ConnectionStartCoroutine
import app.sender.actions.DialogDisplayCoroutine
import app.sender.actions.PermissionCheckCoroutine2
import app.sender.actions.SenderActionFactory
import app.sender.actions.SenderStartCoroutine
import app.transfer6.DeviceInformationReceived
import app.transfer.repo.TransferSessionRepository
import wifi.status.ConnectionState
import wifi.status.NotConnectedWith5GHz
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.migration.connection.activationCode.data.local.QRCode
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.launch

/**
 * adRepository must be an AdManager: it is cast in the superclass call and again below, so any
 * other implementation throws ClassCastException while the view model is being built.
 */
class SenderConnectionViewModel(
    internal val connectionActivationCode: CameraQrRepository,
    adRepository: AdRepository,
    internal val eventLogger: EventLogger,
    private val deviceInfoProvider: DeviceInfoProvider,
    internal val networkHelper: NetworkHelper,
    internal val networkStatusHelper: NetworkStatusHelper,
    experiments: ExperimentStore,
    internal val dataSenderRepo: DataSenderRepo,
    internal val permissionManager: PermissionManager,
    internal val dialogProvider: DialogProvider,
    internal val transferSessionRepository: TransferSessionRepository,
    internal val stringResource: StringResourceProvider
) : BaseAdViewModel<SenderConnectionUiState, UiEvent>(
    interstitialWelveVan = (adRepository as AdManager).adEvents()
) {

    internal val adManager = adRepository as AdManager

    private var pendingRetry = false

    /**
     * The experiment store is asked on the first read only, and that answer is kept for the rest
     * of the view model's life.
     */
    internal val experimentEnabled by lazy {
        experiments.hasExperiment(experiment = "variant_b")
    }
    /**
     * Null until a scan arrives, and null again after a scan whose parseQrCode call threw.
     */
    internal var parsedCode: QRCode? = null

    /**
     * Built once, at construction: the camera permission is read at that moment, so a grant made
     * later shows up only through a later state update. The timer starts at 120 seconds.
     */
    private val initialState = run {
        // CAMERA_PERMISSIONS holds one entry, so this is true exactly when the camera permission
        // is granted.
        val permissionsGranted = CAMERA_PERMISSIONS.all { permissionType ->
            permissionManager.hasPermission(permissionType)
        }

        SenderConnectionUiState(
            title = stringResource.getString(R.string.smart_clone),
            description = stringResource.getString(R.string.launch_clone_on_receiver_device_to_scan_qr_code),
            subTitle = stringResource.getString(R.string.clone_activation_code_sender_description),
            isSenderConnectionPermissionGranted = permissionsGranted,
            timerSeconds = 120
        )
    }

    init {
        eventLogger.logEvent("source_screen")

        // The collection lasts until viewModelScope is cancelled. Each DeviceInformationReceived
        // logs and sends the navigation event again, so repeated events lead to repeated
        // navigation.
        viewModelScope.launch {
            // The sender repository's transfer events: once the receiver's device information
            // has come, on to the capability selection (SenderActionFactory's action 0).
            dataSenderRepo.getStateFlow().collect { event ->
                if (event is DeviceInformationReceived) {
                    eventLogger.logEvent("connection_established")
                    sendEvent { SenderActionFactory.OPEN_ORIGINAL_ACTION() as UiEvent }
                }
            }
        }
    }

    override fun createInitialState() = initialState

    companion object {
        val LOCATION_PERMISSIONS = arrayOf(
            PermissionType.SETTINGS,
            PermissionType.LOCATION,
            PermissionType.LOCATION_SETTINGS
        )
        val CAMERA_PERMISSIONS = arrayOf(
            PermissionType.CAMERA
        )
    }

    private fun stopLoading() {
        updateState { copy(isLoading = false) }
    }

    private fun retryConnection() {
        viewModelScope.launch {
        }
    }

    private fun connectWithCode(code: String) {
        viewModelScope.launch {
            updateState { copy(activationCode = code) }
        }
    }

    fun onSourceEvent(sourceEvents: SenderConnectionEvent) {
        when (sourceEvents) {
            is OnRetry -> {
                viewModelScope.launch { }
            }

            is OnScanClick -> viewModelScope.launch { }

            is OnActivationCodeUpdate -> {
                // we can only input numeric values
                if (sourceEvents.activationCode.all { it.isDigit() }) {
                    // Input with any non-digit is dropped whole and the previous code stays:
                    // "12a4" is ignored, "124" is stored. An empty string passes, because all() is
                    // true on an empty sequence.
                    updateState {
                        copy(
                            activationCode = sourceEvents.activationCode
                        )
                    }
                }
            }

            OnConnectionCheck -> {
                // The activation code entered: the backend's QR code for it connects (SenderStartCoroutine).
                viewModelScope.launch { SenderStartCoroutine(this@SenderConnectionViewModel).invoke(this) }
            }

            is OnQRCodeResponse -> {
                // runCatching turns a parse failure into a null parsedCode. The permission check
                // still starts, so the helper has to handle a missing code.
                parsedCode = runCatching {
                    connectionActivationCode.parseQrCode(sourceEvents.scanResult)
                }.getOrNull()
                startPermissionCheck()
            }

            OnPermissionResult -> {
                // While pendingRetry is set, one permission result is taken as a grant and the
                // flag is cleared. Otherwise the whole check runs again.
                if (pendingRetry) {
                    pendingRetry = false
                    updateState {
                        copy(
                            isSenderConnectionPermissionGranted = true,
                        )
                    }
                } else {
                    startPermissionCheck()
                }
            }
        }
    }

    /**
     * Flips the screen to activation mode and checks the permissions, the network and the scanned
     * QR code, then connects (PermissionCheckCoroutine2).
     */
    fun startPermissionCheck() {
        viewModelScope.launch {
            // Activation mode is set before the helper runs, so the screen has already switched
            // when permission or network dialogs appear. The helper runs inside the launched
            // coroutine's scope.
            updateState {
                copy(
                    isActivationScreen = true
                )
            }
            PermissionCheckCoroutine2(this@SenderConnectionViewModel).invoke(this)
        }
    }

    // A missing setting lets the input through; a disabled setting on a non-5GHz network shows a dialog
    fun checkFiveGhz(clone5ghz: Boolean?): Boolean {
        if (clone5ghz == null) {
            return true
        }
        // A setting of false on a network that is not 5 GHz shows the dialog and returns false. A
        // setting of true passes on any band.
        if (!clone5ghz && !networkHelper.is5GHz()) {
            showDialog(
                connectionState = NotConnectedWith5GHz(
                    description = stringResource.getFormattedString(R.string.upgrade_to5ghz_network)
                )
            )
            return false
        }
        return true
    }

    /**
     * The connection state's dialog, with its retry and cancel actions (DialogDisplayCoroutine).
     */
    fun showDialog(connectionState: ConnectionState) {
        // Each call launches its own coroutine, so two quick calls run two dialog helpers.
        viewModelScope.launch {
            DialogDisplayCoroutine(connectionState, this@SenderConnectionViewModel).invoke(this)
        }
    }

    /** Sends the screen the event that [action] makes (SenderActionFactory's navigation). */
    internal fun dispatch(action: SenderActionFactory) = sendEvent { action() as UiEvent }

    /** Closes the connection state's dialog and stops the progress. */
    internal fun resetState() = updateState { copy(dialogConfiguration = null, isLoading = false) }

    /** Connects the sender repository to the receiver at [host] (ConnectionStartCoroutine). */
    internal fun connectToHost(host: String) {
        // The connection helper gets the view model and the host, and it runs in a new coroutine
        // under viewModelScope.
        viewModelScope.launch { ConnectionStartCoroutine(this@SenderConnectionViewModel, host).invoke(this) }
    }
}
