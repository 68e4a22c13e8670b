/*
 * Holds the parsed permission-screen arguments; the generated equals compares the arrays by
 * reference, while toString prints their elements through Arrays.toString and shows "null" for an
 * absent optional array.
 */
package app.navigation6

import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import java.util.Arrays

data class PermissionArgs(
    val requiredPermissionTypeArray: Array<PermissionType>,
    val otherPermissionTypeArray: Array<PermissionType>?,
    val appType: AppType
) {
    // Printed under the generic navigation argument class name.
    override fun toString(): String =
        "NavArgs(requiredPermissionTypeArray=" + Arrays.toString(requiredPermissionTypeArray) +
            ", otherPermissionTypeArray=" + Arrays.toString(otherPermissionTypeArray) +
            ", appType=" + appType + ")"
}
