/*
 * Builds the coroutine body that vets a scanned code before the sender connects. It first sets the
 * transfer mode, then checks three permissions in fixed order, then transport availability, the
 * code itself, its module, its SSID and the Wi-Fi match. Each failed check either emits
 * PermissionRequested or shows a connection state, then returns. A missing permission is moved to
 * the front of the shared SETTINGS_PERMISSIONS list, which permissionCheckLambda also reads. Only
 * when checkFiveGhz reports the network valid is connect called with the code's IP address.
 */
package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.CoroutineScope
import wifi.status.DifferentWifiNetwork
import wifi.status.Disconnected
import wifi.status.Error
import wifi.status.Idle
import wifi.status.MissingSsid
import belnoza.FeatureModule
import permission.PermissionGate
import app.share.TransferModeStorage
import app.format.units.ApkMode
import app.pairing.PermissionRequested
import u6.EventLogger
import app.core2.WifiInfoProvider

// Checks permissions, connectivity and the scanned QR code, then connects to the receiver.
internal fun checkQrCodeLambda(viewModel: SenderConnectionViewModel): suspend CoroutineScope.() -> Unit = check@{
    // Set before any check, so the mode stays as list mode even when a later check returns early.
    viewModel.transferSessionRepository.transferMode = ApkMode.APK_MODE_LIST
    val permissionChecker = viewModel.permissionManager
    if (!(permissionChecker as PermissionGate).hasPermission(PermissionType.SETTINGS)) {
        // sortBy on a Boolean key puts false first and is stable, so only SETTINGS moves to the
        // front and the other entries keep their order.
        SenderConnectionViewModel.SETTINGS_PERMISSIONS.sortBy { it != PermissionType.SETTINGS }
        viewModel.onSourceEvent(PermissionRequested)
        return@check
    }
    // Only the first missing permission is handled per call; LOCATION is checked only once
    // SETTINGS is granted.
    if (!(permissionChecker as PermissionGate).hasPermission(PermissionType.LOCATION)) {
        SenderConnectionViewModel.SETTINGS_PERMISSIONS.sortBy { it != PermissionType.LOCATION }
        viewModel.onSourceEvent(PermissionRequested)
        return@check
    }
    if (!(permissionChecker as PermissionGate).hasPermission(PermissionType.LOCATION_SETTINGS)) {
        SenderConnectionViewModel.SETTINGS_PERMISSIONS.sortBy { it != PermissionType.LOCATION_SETTINGS }
        viewModel.onSourceEvent(PermissionRequested)
        return@check
    }
    val connectivityMonitor = viewModel.networkStatusHelper
    // Returns Idle only when neither transport 1 nor transport 0 is present.
    if (!connectivityMonitor.hasTransport(1) && !connectivityMonitor.hasTransport(0)) {
        viewModel.showConnectionState(Idle)
        return@check
    }
    val code = viewModel.qrCode
    if (code == null) {
        viewModel.showConnectionState(Disconnected)
        return@check
    }
    (viewModel.eventLogger as EventLogger).logEvent("qr_code_data", mapOf("qrCode" to code.toString()))
    // A null module is accepted; only a non-null key other than SHARE's is rejected.
    if (code.module != null && code.module != FeatureModule.SHARE.key) {
        viewModel.showConnectionState(Error)
        return@check
    }
    if (code.ssid.isNullOrEmpty()) {
        viewModel.showConnectionState(MissingSsid)
        return@check
    }
    val wifiInfoProvider = viewModel.networkHelper
    val currentSsid = wifiInfoProvider.currentSsid()
    // Default message; only the android branch can replace it, and the other branch falls back to
    // it when this device is on 5 GHz.
    var messageRes = R.string.make_sure_to_connected_with_same_wifi_on_both_devices
    val supportHolder = viewModel.stringResource
    // An unknown current SSID (null) skips this early rejection.
    if (currentSsid != null && currentSsid != code.ssid) {
        if (!code.ssid.isNullOrEmpty() && code.isNetwork5G == null) {
            viewModel.showConnectionState(
                DifferentWifiNetwork(supportHolder.getString(R.string.make_sure_to_connected_with_same_wifi_on_both_devices))
            )
            return@check
        }
    }
    // Cannot throw: a null or empty SSID already returned above.
    val ssid = code.ssid!!
    val deviceType = code.device_type
    val network5G = code.isNetwork5G
    var networkValid = false
    if (network5G == null) {
        networkValid = viewModel.checkFiveGhz(null)
    } else if (deviceType == "android") {
        // On a mismatch, a sender not on 5 GHz gets the sender message; a sender on 5 GHz gets the
        // receiver message when network5G is false, otherwise the default. networkValid stays
        // false.
        if (wifiInfoProvider.currentSsid() != ssid && !connectivityMonitor.hasTransport(0)) {
            if (!wifiInfoProvider.is5GHz()) {
                messageRes = R.string.connect_both_devcies_to_same_and_sender_to5g
            } else if (network5G == false) {
                messageRes = R.string.connect_both_devcies_to_same_and_receiver_to5g
            }
            viewModel.showConnectionState(DifferentWifiNetwork(supportHolder.getString(messageRes)))
        } else {
            networkValid = viewModel.checkFiveGhz(network5G)
        }
    } else if (wifiInfoProvider.currentSsid() != ssid && !connectivityMonitor.hasTransport(0)) {
        val otherMessageRes = if (!wifiInfoProvider.is5GHz()) {
            R.string.connect_both_devcies_to_same_and_sender_to5g
        } else {
            messageRes
        }
        viewModel.showConnectionState(DifferentWifiNetwork(supportHolder.getString(otherMessageRes)))
    } else {
        networkValid = viewModel.checkFiveGhz(network5G)
    }
    // Every branch that showed a DifferentWifiNetwork state leaves this false, so connect is
    // skipped.
    if (!networkValid) {
        return@check
    }
    SenderConnectionViewModel.connect(viewModel, code.ip_address)
}
