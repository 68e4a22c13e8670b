package permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zalrozo.permission.api.model.PermissionType

/** The permission manager that the backup and profile screens take, over the app's permission checks. */
class AppPermissionManager(private val context: Context, private val check: PermissionCheck) : PermissionManager {
    override fun isGranted(permissionType: PermissionType): Boolean = check.hasPermission(permissionType)

    override fun hasPermission(permissionType: PermissionType): Boolean = check.hasPermission(permissionType)

    override fun openSettings() {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
