package app.ui.compose5

import android.os.Build
import app.navigation.NavigateWithUri
import app.navigation6.JalneRoPreviewDestination
import app.navigation6.MediaListPreviewDestination
import app.navigation6.PermissionScreenDestination
import app.navigation6.SpecificMediaGroupDestination
import app.ui.restore.ActionShowBackupsListToProcessing
import com.zalrozo.beam.clutterfly.presentation.consent.ConsentScreenViewModel
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupListViewModel
import com.zalrozo.beam.contactscleaner.ui.consent.ConsentViewModel
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.zalrozo.permission.api.model.PermissionType

// PermissionRouteFactory's variants 1, 4, 6, 9, 11, 15, 20, 24, 25 and 29 and its last branch
// (moved unchanged, so that the rest of the class, the storage consent's variants 2 and 3, builds):
// the permission screen, the media group, preview and list destinations and the contacts
// cleaner's backup list and permission routes are not in the build yet (PermissionScreenDestination
// takes other parameter names). Not in the build (not-in-build.txt).
// (Branches of PermissionRouteFactory.invoke's `when (variant)`; they go back before its last branch.)
private fun PermissionRouteFactory.invokePending(variant: Int): Any? = when (variant) {
        1 -> Navigate(
            PermissionScreenDestination.createRoute(
                permissions = arrayOf(ConsentScreenViewModel.mediaPermission),
                optionalPermissions = if (Build.VERSION.SDK_INT < 30) arrayOf(
                    PermissionType.WRITE_STORAGE
                ) else null
            )
        )

        4 -> Navigate(
            PermissionScreenDestination.createRoute(
                permissions = arrayOf(HomeVM.mediaPermission),
                optionalPermissions = if (Build.VERSION.SDK_INT < 30) arrayOf(
                    PermissionType.WRITE_STORAGE
                ) else null
            )
        )

        // Variants 6 and 15 build the same route, asking only for write storage with no optional
        // permissions.
        6 -> Navigate(
            PermissionScreenDestination.createRoute(
                permissions = arrayOf(PermissionType.WRITE_STORAGE)
            )
        )

        9 -> Navigate(SpecificMediaGroupDestination)
        11 -> Navigate(JalneRoPreviewDestination)
        15 -> Navigate(
            PermissionScreenDestination.createRoute(
                permissions = arrayOf(PermissionType.WRITE_STORAGE)
            )
        )

        20 -> Navigate(MediaListPreviewDestination)
        24 -> Navigate(ActionShowBackupsListToProcessing(CCFeatures.BACKUP_AND_RESTORE))
        25 -> NavigateWithUri(ShowBackupListViewModel.permissionScreenUri)
        // Variants above 29, or negative ones, fall to else and yield the same event as 29.
        29 -> NavigateWithUri(ConsentViewModel.permissionScreenUri)
        else -> NavigateWithUri(ConsentViewModel.permissionScreenUri)
}
