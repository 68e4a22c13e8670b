/*
 * Holds the parsed arguments of the permission destination: a required array of permission types,
 * an optional one, and the app type.
 */
package app.dashboard.api

import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import java.util.Arrays

data class PermissionArgs(
    val requiredPermissionTypeArray: Array<PermissionType>, val otherPermissionTypeArray: Array<PermissionType>?,
    val appType: AppType
) {

    /**
     * Arrays.toString is used because an array's own toString shows only type and identity; a null
     * optional array prints as null.
     */
    override fun toString() = buildString {
        append("NavArgs(")
        append("requiredPermissionTypeArray=${Arrays.toString(requiredPermissionTypeArray)}, ")
        append("otherPermissionTypeArray=${Arrays.toString(otherPermissionTypeArray)}, ")
        append("appType=$appType)")
    }
}
