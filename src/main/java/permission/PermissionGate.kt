/*
 * Answers permission queries by delegating to PermissionChecker. missingPermissions calls
 * hasPermission for each type, so both use the same grant check, and an empty array gives an empty
 * list.
 */
package permission

import com.zalrozo.permission.api.model.PermissionType
import permissionapi.PermissionCheck
import app.permission.check.PermissionChecker

class PermissionGate(
    private val permissionChecker: PermissionChecker
) : PermissionCheck {
    override fun hasPermission(permissionType: PermissionType): Boolean {
        return permissionChecker.isGranted(permissionType)
    }

    /** The given types that are not granted, in their order. */
    fun missingPermissions(permissionTypes: Array<PermissionType>): List<PermissionType> =
        permissionTypes.filterNot { hasPermission(it) }
}
