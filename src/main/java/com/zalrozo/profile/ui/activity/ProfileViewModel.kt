/*
 * Tracks whether the profile screen has its permissions. When the view model is built, it asks the
 * injected PermissionManager about each of the three required permission types and keeps the
 * combined answer in Compose state.
 */
package com.zalrozo.profile.ui.activity

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zalrozo.permission.api.model.PermissionType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import permissions.PermissionManager
import usage.AppFeatureUsageChecker

@HiltViewModel
class ProfileViewModel @Inject constructor(appFeatureUsageChecker: AppFeatureUsageChecker,
    private val permissionManager: PermissionManager
) : ViewModel() {
    private val featureUsage by lazy {
        appFeatureUsageChecker
    }
    companion object {
        private val requiredPermissions =
            arrayOf(
                PermissionType.LOCATION_SETTINGS,
                PermissionType.LOCATION,
                PermissionType.READ_PHONE_STATE,
            )
        private val usagePermissions =
            arrayOf(
                PermissionType.ACTION_USAGE_ACCESS_SETTINGS
            )
    }
    /**
     * This is evaluated once, at construction. all stops at the first permission that is not
     * granted. Nothing shown here rechecks it, so a grant made later only shows up if something
     * writes this state.
     */
    val hasAllPermissions = mutableStateOf(
        requiredPermissions.all {
            permissionManager.hasPermission(it)
        }
    )




}
