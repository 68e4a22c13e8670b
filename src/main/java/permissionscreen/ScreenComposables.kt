package permissionscreen

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import network.PermissionScreen

object ScreenComposables {
    /**
     * The share transfer's permission request (PermissionScreenTransferRoute): the app's permission
     * screen, which goes back with whether every required permission is granted.
     */
    @Composable
    fun requestSharePermissionsWithCallback(
        permissionTypeArray: Array<PermissionType>,
        otherPermissionTypeArray: Array<PermissionType>?,
        appType: AppType,
        resultNavigator: ResultBackNavigator<Boolean>,
        permissionRequestApi: PermissionRequestApi,
    ) = PermissionScreen(permissionTypeArray, otherPermissionTypeArray, appType, resultNavigator, permissionRequestApi)
}
