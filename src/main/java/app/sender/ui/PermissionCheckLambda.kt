package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import permission.PermissionGate
import app.screens.NavigationEffect
import app.share.ui.i0_2

// Runs onGranted when every start permission is granted, otherwise asks for the missing ones.
internal fun permissionCheckLambda(
    viewModel: SenderConnectionViewModel,
    onGranted: suspend () -> Unit,
): suspend i0_2.() -> Unit = {
    val permissionChecker = viewModel.permissionManager
    val allGranted = SenderConnectionViewModel.SETTINGS_PERMISSIONS.all { permission ->
        (permissionChecker as PermissionGate).hasPermission(permission)
    }
    if (allGranted) {
        onGranted()
    } else {
        // The flag marks a pending permission request. It is set before the effect is sent, and
        // onGranted is not run.
        viewModel.needsSettingsRecheck = true
        viewModel.sendEffect(NavigationEffect.REQUEST_PERMISSIONS)
    }
}
