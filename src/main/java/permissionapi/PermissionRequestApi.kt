package permissionapi

import android.app.Activity
import androidx.compose.runtime.Composable
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import permission.PermissionUi

/** Shows the permission request screen and hands back what the user granted. */
interface PermissionRequestApi {
    /**
     * Asks for [requiredPermissions] and, optionally, [otherPermissions] on behalf of [appType];
     * [onResponseBack] receives every permission with whether it is granted.
     */
    @Composable
    fun requestPermissions(
        requiredPermissions: List<PermissionType>,
        otherPermissions: List<PermissionType>,
        appType: AppType,
        activity: Activity,
        onResponseBack: (List<PermissionUi>) -> Unit,
    )
}
