package permission

import com.zalrozo.permission.api.model.PermissionType

/** A permission as the request screen shows it: which one, and whether the user granted it. */
data class PermissionUi(
    val permissionType: PermissionType,
    val isGranted: Boolean,
)
