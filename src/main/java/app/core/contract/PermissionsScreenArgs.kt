/*
 * Holds the three values parsed from the permissions route and handed to the permissions screen.
 */
package app.core.contract

import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType

data class PermissionsScreenArgs(
    val requiredPermissions: Array<PermissionType>,
    val otherPermissions: Array<PermissionType>?,
    val appType: AppType,
) {
    /**
     * contentToString prints array elements rather than array identities, and a null
     * otherPermissions prints as null.
     */
    override fun toString(): String =
        "NavArgs(requiredPermissions=${requiredPermissions.contentToString()}, " +
            "otherPermissions=${otherPermissions.contentToString()}, appType=$appType)"
}
