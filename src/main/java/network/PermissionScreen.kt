package network

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import permissions.PermissionRequestApi

/**
 * The network module's permission screen (PermissionScreenDestination): the app's permission
 * request for [requiredPermissionTypes] and [otherPermissionTypes]; once the user is done, it goes
 * back with whether every required one is granted.
 */
@Composable
fun PermissionScreen(
    requiredPermissionTypes: Array<PermissionType>,
    otherPermissionTypes: Array<PermissionType>?,
    appType: AppType,
    resultNavigator: ResultBackNavigator<Boolean>,
    permissionRequester: PermissionRequestApi,
) {
    permissionRequester.requestPermissions(
        requiredPermissionTypes.toList(),
        otherPermissionTypes.orEmpty().toList(),
        appType,
        LocalContext.current as Activity,
    ) { permissions ->
        // Named: a positional Boolean would pick navigateBack(onlyIfResumed), which sends no result.
        resultNavigator.navigateBack(result = permissions.filter { it.permissionType in requiredPermissionTypes }.all { it.isGranted })
    }
}
