package com.zalrozo.beam.dashboard.ui.permission

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import permissionapi.PermissionRequestApi

/** What the home graph's permission screen asks for: permission types by enum name, for a module. */
class PermissionArgs(val permissions: Array<String>, val screenLaunchType: AppType)

/**
 * The permission screen of the home graph: [viewModel] asks for the permissions of
 * [permissionArgs] and calls [onSubmitClicked] once the user is done with them. [isSheet] and
 * [onOpenSettings] change nothing here: the screen asks settings-only permissions itself.
 */
@Composable
fun PermissionScreenContainer(
    viewModel: PermissionRequestApi,
    permissionArgs: PermissionArgs,
    isSheet: Boolean,
    onSubmitClicked: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    viewModel.requestPermissions(
        permissionArgs.permissions.map { PermissionType.valueOf(it) },
        emptyList(),
        permissionArgs.screenLaunchType,
        generateSequence(LocalContext.current) { (it as? ContextWrapper)?.baseContext }.first { it is Activity } as Activity,
    ) { onSubmitClicked() }
}
