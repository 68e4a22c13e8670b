/*
 * The view model for the sender's pairing screen: onSourceEvent takes each PairingEvent from the
 * screen and either updates the UI state directly or launches a coroutine lambda in the view-model
 * scope. A scanned QR result is parsed and stored in qrCode before checkQrCode launches its check,
 * so the stored value is set before the check is started. The needsSettingsRecheck flag is
 * consumed by the next ResumeEvent, and construction logs the screen and starts the
 * connection-state collector. Companion helpers take the view model as an argument so that outside
 * lambdas can dismiss the dialog, show the error state or connect with a code.
 */
package com.zalrozo.beam.share.presentation.connection.sender

import welvevan.AdManager
import app.navigation.UiEvent
import app.pairing.OnActivationCodeUpdate
import app.pairing.OnQRCodeResponse
import app.pairing.PairingEvent
import app.pairing.PermissionRequested
import app.pairing.ResumeEvent
import app.pairing.ScreenRequested
import app.pairing.ScreenStarted
import app.pairing.SenderConnectionUiState
import app.core2.ConnectivityMonitor
import app.core2.WifiInfoProvider
import app.device4.DeviceInfo
import app.experiments.ExperimentStore
import app.glue.CameraQrRepository
import app.json.SupportHolder
import app.receiver.ui.FeatureFlagLookup
import app.sender.actions.UiStateReducer
import app.sender.ui.checkQrCodeLambda
import app.sender.ui.connectLambda
import app.sender.ui.connectionStateCollector
import app.sender.ui.permissionCheckLambda
import app.sender.ui.SenderConnectionDialogEffect
import app.sender.ui.SenderConnectionLambda
import app.sender.ui.showHomeStateLambda
import app.sender.ui.showErrorStateLambda
import app.sender.ui.startScopeLambda
import app.sender.ui.updateSenderStateLambda
import app.transfer6.RepositoryHolder
import app.ads.AdRepository
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.migration.connection.activationCode.data.local.QRCode
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import dialog.DialogFactory
import app.session.TransferSessionRepository
import permission.PermissionGate
import app.common.EventLogger
import app.common.ViewModelScopes
import wifi.status.ConnectionState
import wifi.status.NotConnectedWith5GHz
import app.launch.CoroutineLauncher
import app.navigation.Navigate
import app.screens.NavigationEffect

class SenderConnectionViewModel(
    private val connectionActivationCode: CameraQrRepository,
    adRepository: AdRepository,
    internal val eventLogger: EventLogger,
    private val deviceInfoProvider: DeviceInfo,
    internal val networkHelper: WifiInfoProvider,
    internal val networkStatusHelper: ConnectivityMonitor,
    experiments: ExperimentStore,
    internal val dataSenderRepo: RepositoryHolder,
    internal val permissionManager: PermissionGate,
    internal val dialogDataProvider: DialogFactory,
    internal val transferSessionRepository: TransferSessionRepository,
    internal val stringResource: SupportHolder
) : BaseAdViewModel<SenderConnectionUiState, UiEvent>(interstitialWelveVan = (adRepository as AdManager).adEvents()) {

    /**
     * The same object as adRepository, cast once; construction throws ClassCastException if the
     * repository is not an AdManager, and the superclass call makes the same cast.
     */
    internal val adManager: AdManager = adRepository as AdManager

    private val featureFlags: Lazy<Any?> = lazy(FeatureFlagLookup(experiments, 3))

    override fun createInitialState(): SenderConnectionUiState = SenderConnectionUiState(
        title = stringResource.getString(R.string.smart_share),
        qrScannerDescription = stringResource.getString(R.string.share_sender_qr_description),
        activationCodeDescription = stringResource.getString(R.string.share_sender_activation_code_description)
    )

    /**
     * When true, the next ResumeEvent clears it and applies SenderConnectionLambda to the state
     * instead of rechecking the QR code.
     */
    internal var needsSettingsRecheck = false

    /**
     * The last parse result; it is null when parsing threw, because onSourceEvent wraps the parse
     * in runCatching.
     */
    internal var qrCode: QRCode? = null

    init {
        eventLogger.logEvent("source_screen")
        // Starts connectionStateCollector as soon as the view model exists, before any screen
        // event arrives.
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), null, null, connectionStateCollector(this), 3)
    }

    /**
     * Null and true return true without touching the network. Only false checks is5GHz: for
     * example, false on a 2.4 GHz network posts NotConnectedWith5GHz with the upgrade text and
     * returns false.
     */
    fun checkFiveGhz(voucher: Boolean?): Boolean {
        when (voucher) {
            null -> {
                return true
            }

            true -> {

                return true
            }

            else -> {
                if (!networkHelper.is5GHz()) {
                    val state = NotConnectedWith5GHz(
                        stringResource.getString(
                            R.string.upgrade_to5ghz_network,
                        )
                    )
                    showConnectionState(state)
                    return false
                } else {
                    return true
                }
            }
        }
    }

    /**
     * A when with subject-less branches, so the first match wins; an event matching none is
     * ignored.
     */
    fun onSourceEvent(sourceEvents: PairingEvent) {
        when {
            sourceEvents is ScreenStarted -> {
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), null, null, startScopeLambda(this), 3)
            }

            sourceEvents is ScreenRequested -> {
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), null, null, showHomeStateLambda(this), 3)
            }

            sourceEvents is OnActivationCodeUpdate -> {
                val code = sourceEvents.activationCode
                // all on an empty string is true, so an empty code still updates the state, while
                // a code such as "12a4" is dropped with no state change.
                val isCodeNumeric = code.all { it.isDigit() }

                if (isCodeNumeric) {
                    updateState(UiStateReducer(sourceEvents, 1))
                }
            }

            // PermissionRequested and ResumeEvent are compared with == as single objects, while
            // the other events are matched by type.
            sourceEvents == PermissionRequested -> {
                // Built first and passed into permissionCheckLambda as the action it is given to
                // run.
                val showErrorAction = updateSenderStateLambda(this)
                CoroutineLauncher.launch(
                    ViewModelScopes.viewModelScope(this),
                    null,
                    null,
                    permissionCheckLambda(this@SenderConnectionViewModel, showErrorAction),
                    3
                )
            }

            sourceEvents is OnQRCodeResponse -> {
                // Any exception from parseQrCode is caught here, so a bad scan leaves qrCode null
                // instead of crashing.
                val result = runCatching {
                    connectionActivationCode.parseQrCode(
                        sourceEvents.scanResult
                    )
                }
                // The previous code is overwritten even when parsing failed, and checkQrCode then
                // runs with null.
                qrCode = result.getOrNull()
                checkQrCode()
            }

            sourceEvents == ResumeEvent -> {
                // The flag is cleared before the update, so a second resume falls through to
                // checkQrCode.
                if (needsSettingsRecheck) {
                    needsSettingsRecheck = false
                    updateState { SenderConnectionLambda(this@SenderConnectionViewModel, 1)(this) as SenderConnectionUiState }
                } else {
                    checkQrCode()
                }
            }
        }
    }

    fun checkQrCode() {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), null, null, checkQrCodeLambda(this), 3)
    }

    /**
     * The dialog effect runs inside a coroutine, so checkFiveGhz returns false before the dialog
     * state is applied.
     */
    fun showConnectionState(state: ConnectionState) {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), null, null, { SenderConnectionDialogEffect(state, this@SenderConnectionViewModel)() }, 3)
    }

    /** Sends the screen what it is to do next (go home, show the error, ask for the permissions). */
    internal fun sendEffect(effect: NavigationEffect) = sendEvent { Navigate(effect) }

    /** Closes the connection state's dialog and stops the progress. */
    internal fun cleanup() = updateState { copy(dialogConfiguration = null, loading = false) }

    companion object {
        /**
         * The settings, location and location-settings permissions are grouped together; the
         * camera permission is kept in its own array.
         */
        internal val SETTINGS_PERMISSIONS = arrayOf(
            PermissionType.SETTINGS,
            PermissionType.LOCATION,
            PermissionType.LOCATION_SETTINGS
        )
        internal val CAMERA_PERMISSIONS =
            arrayOf(PermissionType.CAMERA)

        /**
         * Clears only the dialog and leaves loading untouched, unlike cleanup.
         */
        internal fun dismissDialog(viewModel: SenderConnectionViewModel) {
            viewModel.updateState { copy(dialogConfiguration = null) }
        }

        internal fun showError(viewModel: SenderConnectionViewModel) {
            CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, null, showErrorStateLambda(viewModel), 3)
        }

        /**
         * The activation code is passed unchanged to connectLambda; no numeric check is made here.
         */
        internal fun connect(viewModel: SenderConnectionViewModel, activationCode: String) {
            CoroutineLauncher.launch(
                ViewModelScopes.viewModelScope(viewModel),
                null,
                null,
                connectLambda(viewModel, activationCode),
                3
            )
        }
    }
}
