package app.ui.screens

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import network.PermissionScreen
import permissionapi.PermissionRequestApi

/**
 * The battery optimizer's permission screen (app.dashboard.api.PermissionDestination): the app's
 * permission request for [requiredPermissionTypes] and [otherPermissionTypes]; once the user is
 * done, it goes back with whether every required one is granted (network.PermissionScreen).
 */
@Composable
fun requestBatteryPermissions(
    requiredPermissionTypes: Array<PermissionType>,
    otherPermissionTypes: Array<PermissionType>?,
    appType: AppType,
    resultNavigator: ResultBackNavigator<Boolean>,
    permissionRequestApi: PermissionRequestApi,
) = PermissionScreen(requiredPermissionTypes, otherPermissionTypes, appType, resultNavigator, permissionRequestApi)
