/*
 * Carries the permission screen's arguments; toString uses Arrays.toString so the arrays print
 * their elements, and a null otherPermissionTypeArray prints as "null".
 */
package app.navigation3

import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import java.util.Arrays

data class PermissionScreenArgs(
    val permissionTypeArray: Array<PermissionType>,
    val otherPermissionTypeArray: Array<PermissionType>?,
    val appType: AppType,
) {
    override fun toString() =
        "NavArgs(permissionTypeArray=${Arrays.toString(permissionTypeArray)}, " +
            "otherPermissionTypeArray=${Arrays.toString(otherPermissionTypeArray)}, appType=$appType)"
}
