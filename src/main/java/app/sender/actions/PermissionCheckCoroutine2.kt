/*
 * Decides what the sender does after a code is scanned. It sets list transfer mode, requires three
 * permissions in turn and needs a network transport. It then checks the parsed code's module, SSID
 * and 5 GHz fields against the current network. Each failed check dispatches an action or passes a
 * ConnectionState to viewModel.showDialog and returns; only a code that passes every check reaches
 * connectToHost.
 */
package app.sender.actions

import app.format.units.ApkMode
import wifi.status.Idle
import wifi.status.Disconnected
import wifi.status.Connected
import wifi.status.Connecting
import wifi.status.DifferentWifiNetwork
import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.CoroutineScope
import belnoza.FeatureModule

class PermissionCheckCoroutine2(
    private val viewModel: SenderConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Set before any check, so the mode stays APK_MODE_LIST even when a later step returns
        // early.
        viewModel.transferSessionRepository.transferMode = ApkMode.APK_MODE_LIST

        // The checks run SETTINGS, then LOCATION, then LOCATION_SETTINGS. Only the first missing
        // permission is handled per call.
        if (!viewModel.permissionManager.hasPermission(PermissionType.SETTINGS)) {
            val permissions = SenderConnectionViewModel.LOCATION_PERMISSIONS
            if (permissions.size > 1) {
                // sortBy is stable and false sorts before true, so the missing type moves to the
                // front and the rest keep their order. For example, [LOCATION, SETTINGS,
                // LOCATION_SETTINGS] becomes [SETTINGS, LOCATION, LOCATION_SETTINGS]. The list is
                // a companion value, so the new order persists for later readers.
                permissions.sortBy { it != PermissionType.SETTINGS }
            }
            viewModel.dispatch(SenderActionFactory.OPEN_SECOND_ACTION)
            return
        }

        if (!viewModel.permissionManager.hasPermission(PermissionType.LOCATION)) {
            val permissions = SenderConnectionViewModel.LOCATION_PERMISSIONS
            if (permissions.size > 1) {
                permissions.sortBy { it != PermissionType.LOCATION }
            }
            viewModel.dispatch(SenderActionFactory.OPEN_SECOND_ACTION)
            return
        }

        if (!viewModel.permissionManager.hasPermission(PermissionType.LOCATION_SETTINGS)) {
            val permissions = SenderConnectionViewModel.LOCATION_PERMISSIONS
            if (permissions.size > 1) {
                permissions.sortBy { it != PermissionType.LOCATION_SETTINGS }
            }
            viewModel.dispatch(SenderActionFactory.OPEN_SECOND_ACTION)
            return
        }

        // Either transport 1 or transport 0 is enough. With neither, the Idle state is shown,
        // which DialogDisplayCoroutine maps to the not-connected dialog.
        val hasWifi =
            viewModel.networkStatusHelper.hasTransport(1) ||
                    viewModel.networkStatusHelper.hasTransport(0)
        if (!hasWifi) {
            viewModel.showDialog(Idle)
            return
        }

        val qrCode = viewModel.parsedCode
        if (qrCode == null) {
            viewModel.showDialog(Disconnected)
            return
        }

        viewModel.eventLogger.logEvent("qr_code_data", mapOf("qrCode" to qrCode.toString()))

        // A code with no module, or with the CLONE module key, is handled here. Any other module
        // falls through to Connected, which DialogDisplayCoroutine shows as a prompt to open the
        // clone flow.
        if (qrCode.module == null || qrCode.module == FeatureModule.CLONE.key) {
            if (qrCode.ssid.isNullOrEmpty()) {
                viewModel.showDialog(Connecting)
                return
            }

            // Default message; the android branch below may replace it with a 5 GHz-specific one.
            var errorMessage: Int = R.string.make_sure_to_connected_with_same_wifi_on_both_devices
            val resources = viewModel.stringResource
            var isNetworkValid = false
            val currentSsid = viewModel.networkHelper.currentSsid()

            // Only codes without a 5 GHz flag are rejected here. Codes that carry the flag leave
            // the SSID comparison to the branches below, which also weigh transport 0 and the
            // current band.
            if (currentSsid != null
                && currentSsid != qrCode.ssid
                && !qrCode.ssid.isNullOrEmpty()
                && qrCode.isNetwork5G == null
            ) {
                val message =
                    resources.getString(R.string.make_sure_to_connected_with_same_wifi_on_both_devices)
                viewModel.showDialog(DifferentWifiNetwork(message))
                return
            }

            // Cannot throw, because the isNullOrEmpty check above already returned for a null
            // SSID.
            val qrSsid = qrCode.ssid!!
            val deviceType = qrCode.device_type
            val network5G = qrCode.isNetwork5G
            // With no 5 GHz flag, reaching here means the current SSID is unknown or matches, so
            // checkFiveGhz alone decides.
            val is5GEnabled = if (network5G == null) {
                viewModel.checkFiveGhz(null)
            } else if (deviceType == "android") {
                // Example: an android code with isNetwork5G false, and a phone on another SSID
                // with no transport 0 and on 5 GHz, gives the receiver message. If the phone is
                // not on 5 GHz, it gives the sender message whatever the flag says.
                if (viewModel.networkHelper.currentSsid() != null &&
                    viewModel.networkHelper.currentSsid() != qrSsid &&
                    !viewModel.networkStatusHelper.hasTransport(0)
                ) {
                    if (!viewModel.networkHelper.is5GHz()) {
                        errorMessage = R.string.connect_both_devcies_to_same_and_sender_to5g
                    } else if (network5G == false) {
                        errorMessage = R.string.connect_both_devcies_to_same_and_receiver_to5g
                    }
                    viewModel.showDialog(
                        DifferentWifiNetwork(resources.getString(errorMessage))
                    )
                    false
                } else {
                    viewModel.checkFiveGhz(network5G)
                }
            } else {
                // Unlike the android branch, an unknown current SSID counts as a mismatch here,
                // because null never equals qrSsid.
                if (viewModel.networkHelper.currentSsid() != qrSsid &&
                    !viewModel.networkStatusHelper.hasTransport(0)
                ) {
                    val messageId = if (!viewModel.networkHelper.is5GHz()) {
                        R.string.connect_both_devcies_to_same_and_sender_to5g
                    } else {
                        errorMessage
                    }
                    viewModel.showDialog(
                        DifferentWifiNetwork(resources.getString(messageId))
                    )
                    false
                } else {
                    viewModel.checkFiveGhz(network5G)
                }
            }

            // A false result, whether after a dialog was shown or from checkFiveGhz, returns
            // without connecting.
            if (is5GEnabled) {
                viewModel.connectToHost(qrCode.ip_address)
            }
            return
        }

        viewModel.showDialog(Connected)
    }
}
