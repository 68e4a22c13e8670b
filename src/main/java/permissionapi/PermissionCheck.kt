package permissionapi

import com.zalrozo.permission.api.model.PermissionType

/**
 * Answers whether the app currently holds a permission type.
 */
interface PermissionCheck {
    fun hasPermission(permissionType: PermissionType): Boolean
}
