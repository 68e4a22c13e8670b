package permission

import com.zalrozo.permission.api.model.PermissionType

/** Answers whether the app holds a permission, and opens the app's system settings. */
interface PermissionManager {
    fun isGranted(permissionType: PermissionType): Boolean

    fun hasPermission(permissionType: PermissionType): Boolean

    /** Opens the app's page in the system settings, where the user can grant permissions. */
    fun openSettings()
}
