package com.zalrozo.backup.restore.ui.ui.desktop.detected

import devicedetected.DeviceDetectedUiState
import devicedetected.DeviceDialog

/**
 * Connect: with this phone on the desktop's Wi-Fi, pairs with the desktop through the backend and
 * keeps the token it answers; else the dialog that says why not.
 */
internal suspend fun DeviceEventBlock(viewModel: DeviceDetectedViewModel, deviceId: String) {
    val node = viewModel.args
    val ssid = viewModel.networkHelper.currentSsid()
    if (ssid == null) return viewModel.showDialogFor(DeviceDialog.NO_INTERNET)
    if (node.ssid.isNotEmpty() && ssid.trim('"') != node.ssid) return viewModel.showDialogFor(DeviceDialog.DIFF_NETWORK)
    val name = viewModel.deviceInfoProvider.getDeviceName() ?: viewModel.deviceInfoProvider.getManufacturer()
    val answer = runCatching {
        viewModel.backupApi.pairWithDesktop(node.deviceName, deviceId, node.localIpAddress, node.ssid, null, name)
    }.getOrNull()
    if (answer?.success != 1) return viewModel.showDialogFor(DeviceDialog.CANNOT_ESTABLISH_CONNECTION)
    viewModel.storage.save(answer.secretToken, "desktop_secret_token")
    viewModel.updateState { (this as DeviceDetectedUiState).copy(isAlreadyConnected = true) }
}

/** A dialog's button or dismissal: closes [dialog]. */
internal class DialogAction(val viewModel: DeviceDetectedViewModel, val dialog: DeviceDialog) : () -> Unit {
    override fun invoke() = viewModel.showDialog { null }
}
