/*
 * One permission row with Int title, icon and description ids, plus its status and permission
 * type.
 */
package app.apptype

import com.zalrozo.permission.api.model.PermissionType

data class PermissionItem(
    val title: Int,
    val iconId: Int,
    val description: Int,
    val status: PermissionStatus,
    val permissionType: PermissionType,
) : ActionMarker() {
    /**
     * Builds a new item that differs only in status, leaving the receiver unchanged.
     */
    fun withStatus(status: PermissionStatus): PermissionItem =
        PermissionItem(title, iconId, description, status, permissionType)
}
