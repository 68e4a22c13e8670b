package app.permission.check

import com.zalrozo.permission.api.model.PermissionType

/**
 * Answers whether a permission type is granted right now, by its live system state.
 */
interface PermissionCheckerApi {
    fun isGranted(permissionType: PermissionType): Boolean
}
