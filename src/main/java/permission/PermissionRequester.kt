/*
 * Shows the permission request screen from Compose. requestPermissions forwards the lists and app
 * type to requestPermissionsContent, which renders PermissionRequestScreen with otherPermissions
 * passed as its optional permissions. The caller's callback is handed to the screen as onDone, so
 * results come back only when the screen reports them.
 */
package permission

import android.app.Activity
import androidx.compose.runtime.Composable
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import permissionapi.PermissionRequestApi
import permissionui.PermissionRequestScreen

class PermissionRequester : PermissionRequestApi {

    @Composable
    override fun requestPermissions(
        requiredPermissions: List<PermissionType>, otherPermissions: List<PermissionType>,
        appType: AppType, activity: Activity, onResponseBack: (List<PermissionUi>) -> Unit
    ){
        requestPermissionsContent(
            requiredPermissions = requiredPermissions,
            otherPermissions = otherPermissions,
            appType = appType,
            onResult = onResponseBack
        )
    }

    /**
     * Takes no Activity, so other composables can call it directly.
     */
    @Composable
    fun requestPermissionsContent(
        requiredPermissions: List<PermissionType>,
        otherPermissions: List<PermissionType>,
        appType: AppType,
        onResult: (List<PermissionUi>) -> Unit
    ) {
        PermissionRequestScreen(
            requiredPermissions = requiredPermissions,
            optionalPermissions = otherPermissions,
            appType,
            onDone = onResult
        )
    }

}
