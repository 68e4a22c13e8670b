/*
 * Works out once, at construction, whether every permission in requiredPermissions is granted, and
 * exposes the answer as Compose state; nothing here reruns the check.
 */
package com.zalrozo.backup.restore.ui.activity

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zalrozo.permission.api.model.PermissionType
import dagger.hilt.android.lifecycle.HiltViewModel
import featureusage.AppFeatureUsageChecker
import javax.inject.Inject
import permission.PermissionManager

@HiltViewModel
class BackupActivityViewModel @Inject constructor(
    appFeatureUsageChecker: AppFeatureUsageChecker,
    private val permissionManager: PermissionManager,
) : ViewModel() {

    /**
     * Because it is wrapped in lazy, execute() runs only when value is first read, and then only
     * once per view model.
     */
    val featureUsageChecker = lazy { appFeatureUsageChecker.execute() }

    /**
     * Starts true only if hasPermission returns true for all three required types; a single denial
     * makes it false.
     */
    val allPermissionsGranted = mutableStateOf(
        requiredPermissions.all { permissionType ->
            permissionManager.hasPermission(permissionType)
        }
    )

    companion object {
        val requiredPermissions = arrayOf(
            PermissionType.LOCATION_SETTINGS,
            PermissionType.LOCATION,
            PermissionType.READ_PHONE_STATE
        )
        val usageAccessPermissions = arrayOf(
            PermissionType.ACTION_USAGE_ACCESS_SETTINGS
        )
    }
}
