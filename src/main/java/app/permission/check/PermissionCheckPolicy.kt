package app.permission.check

import com.zalrozo.permission.api.model.PermissionType

/** Tells, for each PermissionType, whether the app still has to ask for it. */
interface PermissionCheckPolicy {
    /** True when the runtime permission behind [permissionType] is required and not granted. */
    fun isPermissionMissing(permissionType: PermissionType): Boolean

    /** True when [permissionType] is granted (the checker's isGranted). */
    fun isPermissionGranted(permissionType: PermissionType): Boolean
}
