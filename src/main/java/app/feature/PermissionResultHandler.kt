/*
 * Applies a permission request result to the row of the view model's current permission: kind 0
 * takes a single Boolean, and any other kind takes a map of results. Each path sets a matching row
 * to GRANTED, GRANT or SETTINGS and then reloads the permissions. Only the Boolean path moves on
 * to the next request, or resets state after the last step.
 */
package app.feature

import androidx.lifecycle.viewModelScope
import com.zalrozo.permission.screen.PermissionsViewModel
import kotlinx.coroutines.launch
import app.permission.check.PermissionRequirementChecker
import app.apptype.PermissionItem
import app.apptype.PermissionStatus

internal class PermissionResultHandler(
    val viewModel: PermissionsViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> handleBoolean(result as Boolean)
            else -> handleMap(result as Map<*, *>)
        }
    }

    private fun handleBoolean(isGranted: Boolean) {
        viewModel.run {
            val index = permissionItems.indexOfFirst {
                it is PermissionItem && it.permissionType == currentPermission
            }
            if (index >= 0) {
                val old = permissionItems[index] as PermissionItem
                // A grant wins here, and SETTINGS is chosen only for a refusal that the checker
                // reports as missing.
                val newStatus = when {
                    isGranted -> PermissionStatus.GRANTED
                    (permissionInteractor as PermissionRequirementChecker)
                        .isPermissionMissing(currentPermission!!) ->
                        PermissionStatus.SETTINGS
                    else -> PermissionStatus.GRANT
                }
                permissionItems[index] = old.withStatus(newStatus)
                if (!isLastStep()) {
                    requestNextIfNeeded()
                } else {
                    viewModelScope.launch {
                        PermissionStateResetter(this@run).execute()
                    }
                }
            }
            // Runs even when no row matches the current permission.
            loadPermissions()
        }
    }

    private fun handleMap(result: Map<*, *>) {
        viewModel.run {
            val index = permissionItems.indexOfFirst {
                it is PermissionItem && it.permissionType == currentPermission
            }
            if (index >= 0) {
                val old = permissionItems[index] as PermissionItem
                val perm = currentPermission!!
                // The order differs from the Boolean path: a permission the checker reports
                // missing shows SETTINGS even if the map says granted.
                val status = when {
                    (permissionInteractor as PermissionRequirementChecker).isPermissionMissing(perm) ->
                        PermissionStatus.SETTINGS
                    // Only the first map value is read, so an empty map throws.
                    result.values.first() as Boolean ->
                        PermissionStatus.GRANTED
                    else -> PermissionStatus.GRANT
                }
                permissionItems[index] = old.withStatus(status)
            }
            loadPermissions()
        }
    }
}
