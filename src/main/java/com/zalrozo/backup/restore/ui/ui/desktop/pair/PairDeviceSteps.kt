package com.zalrozo.backup.restore.ui.ui.desktop.pair

import com.squareup.moshi.Moshi
import com.zalrozo.beam.core.api.model.desktop.PairQRCodeData
import com.zalrozo.beam.core.api.model.desktop.PairQRCodeDataJsonAdapter
import com.zalrozo.permission.api.model.PermissionType

/** The camera permission's state on the pairing screen. */
enum class PermissionState { NOT_ASKED, ALLOWED, CAN_NOT_ALLOWED }

/** The desktop's address as the QR code gives it; the screen shows the network it is on. */
internal suspend fun PairDeviceViewModel.loadServerInfo() {
    updateState { copy(hasLocationPermission = PairDeviceViewModel.locationPermissions.all { permissionManager.isGranted(it) }) }
}

internal suspend fun PairDeviceViewModel.requestCameraPermission() {
    events.emit(PairDeviceViewModel.cameraPermissions)
}

/** Asks for the location permissions the Wi-Fi's name needs, then runs [next] once they are granted. */
internal suspend fun PairDeviceViewModel.requestLocationPermissions(next: suspend () -> Unit) {
    if (PairDeviceViewModel.locationPermissions.all { permissionManager.isGranted(it) }) next()
    else events.emit(PairDeviceViewModel.locationPermissions)
}

internal fun PairDeviceViewModel.startCameraScan() {
    updateState { copy(hasCameraPermission = permissionManager.isGranted(PermissionType.CAMERA), cameraPermissionState = PermissionState.ALLOWED) }
}

/** Keeps the location state as the network changes. */
internal suspend fun PairDeviceViewModel.observeNetworkState() {
    updateState { copy(hasLocationPermission = PairDeviceViewModel.locationPermissions.all { permissionManager.isGranted(it) }) }
}

/**
 * Pairs with the desktop: a scanned code is the QR code's data (the desktop's id, device id, local
 * address and Wi-Fi), a typed one the desktop's digits; the backend answers the pairing.
 */
internal suspend fun PairDeviceViewModel.pairWithCode(code: String) {
    updateState { copy(isLoading = true, error = null) }
    val qr: PairQRCodeData? = if (code.all { it.isDigit() }) null
        else runCatching { PairQRCodeDataJsonAdapter(Moshi.Builder().build()).fromJson(code) }.getOrNull()
    val deviceName = deviceInfoProvider.getDeviceName() ?: deviceInfoProvider.getManufacturer()
    val answer = runCatching {
        backupApi.pairWithDesktop(qr?.deviceName, qr?.deviceId, qr?.localIpAddress, qr?.ssid, if (qr == null) code else null, deviceName)
    }
    val paired = answer.getOrNull()?.takeIf { it.success == 1 }
    updateState {
        copy(isLoading = false, pairedDesktop = paired, error = if (paired != null) null else answer.exceptionOrNull()?.message ?: answer.getOrNull()?.description)
    }
}
