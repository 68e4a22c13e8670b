package app.transfer2

import androidx.compose.runtime.Composable
import app.json.JsonFormatBuilder
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import kotlinx.serialization.json.Json
import network.PermissionScreen
import permissionapi.PermissionRequestApi

/**
 * Shared helpers that several parts of the app call statically.
 */
object DialogComponents {
    /**
     * The clone's permission request for the capabilities chosen on the sender dashboard
     * (PermissionsCapabilitySelectionDestination): the app's permission screen, which goes back
     * with whether every required permission is granted.
     */
    @Composable
    fun capabilitySelection(
        requiredPermissions: Array<PermissionType>,
        otherPermissions: Array<PermissionType>?,
        appType: AppType,
        resultNavigator: ResultBackNavigator<Boolean>,
        permissionRequestApi: PermissionRequestApi,
    ) = PermissionScreen(requiredPermissions, otherPermissions, appType, resultNavigator, permissionRequestApi)

    /**
     * The clone's permission request before it starts (PermissionsDestination): the app's
     * permission screen, which goes back with whether every required permission is granted.
     */
    @Composable
    fun permissionsScreen(
        requiredPermissions: Array<PermissionType>,
        otherPermissions: Array<PermissionType>?,
        appType: AppType,
        resultNavigator: ResultBackNavigator<Boolean>,
        permissionRequestApi: PermissionRequestApi,
    ) = PermissionScreen(requiredPermissions, otherPermissions, appType, resultNavigator, permissionRequestApi)

    /**
     * The clone transfer's permission request (PermissionsScreenDestination): the app's permission
     * screen, which goes back with whether every required permission is granted.
     */
    @Composable
    fun showPermissionsScreen(
        requiredPermissions: Array<PermissionType>,
        otherPermissions: Array<PermissionType>?,
        appType: AppType,
        resultNavigator: ResultBackNavigator<Boolean>,
        permissionRequestApi: PermissionRequestApi,
    ) = PermissionScreen(requiredPermissions, otherPermissions, appType, resultNavigator, permissionRequestApi)

    /** A Json instance with the default settings, changed by [builderAction]. */
    @JvmStatic
    fun createJson(builderAction: (JsonFormatBuilder) -> Unit): Json = Json(builderAction = builderAction)
}
