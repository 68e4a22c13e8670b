/*
 * Holds the parsed navigation arguments of the permission screen. toString is overridden because
 * arrays in a data class would print only their identity.
 */
package app.ui.screens4

import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType

data class PermissionScreenArgs(
    val requiredPermissionTypeArray: Array<PermissionType>,
    val otherPermissionTypeArray: Array<PermissionType>?,
    val appType: AppType,
) {
    /**
     * contentToString lists the array elements, and a null otherPermissionTypeArray prints as
     * "null".
     */
    override fun toString(): String =
        "NavArgs(requiredPermissionTypeArray=" + requiredPermissionTypeArray.contentToString() +
            ", otherPermissionTypeArray=" + otherPermissionTypeArray.contentToString() +
            ", appType=" + appType + ")"
}
