package app.core.contract

import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType

/**
 * Array fields use contentToString so the elements are printed. A null otherPermissions prints as
 * "null".
 */
data class PermissionsArgs(
    val requiredPermissions: Array<PermissionType>,
    val otherPermissions: Array<PermissionType>?,
    val appType: AppType
) {
    // Printed under the generic NavArgs name shared by all destination arguments.
    override fun toString() =
        "NavArgs(requiredPermissions=${requiredPermissions.contentToString()}, " +
            "otherPermissions=${otherPermissions.contentToString()}, appType=$appType)"
}
