/*
 * Builds a coroutine body that checks every entry of the shared SETTINGS_PERMISSIONS list against
 * the permission gate and runs onGranted only if all pass; an empty list counts as all granted.
 * Otherwise it sets needsSettingsRecheck and emits REQUEST_PERMISSIONS.
 */
package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import permission.PermissionGate
import app.screens.NavigationEffect
// Runs onGranted when every start permission is granted, otherwise asks for the missing ones.
internal fun permissionCheckLambda(
    viewModel: SenderConnectionViewModel,
    onGranted: suspend () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    val permissionChecker = viewModel.permissionManager
    val allGranted = SenderConnectionViewModel.SETTINGS_PERMISSIONS.all { permission ->
        (permissionChecker as PermissionGate).hasPermission(permission)
    }
    if (allGranted) {
        onGranted()
    } else {
        viewModel.needsSettingsRecheck = true
        viewModel.sendEffect(NavigationEffect.REQUEST_PERMISSIONS)
    }
}
