package app.ui.compose5

import app.navigation.NavigateWithUri
import app.navigation6.JalneRoPreviewDestination
import app.navigation6.MediaListPreviewDestination
import app.navigation6.SpecificMediaGroupDestination
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupListViewModel
import com.zalrozo.beam.contactscleaner.ui.consent.ConsentViewModel

// PermissionRouteFactory's variants 9, 11, 20, 25 and 29 and its last branch (moved unchanged,
// so that the rest of the class, the storage consent's variants, builds): the media group, preview
// and list destinations and the contacts cleaner's backup list permission routes are not in
// the build yet. Not in the build (not-in-build.txt).
// (Branches of PermissionRouteFactory.invoke's `when (variant)`; they go back before its last branch.)
private fun PermissionRouteFactory.invokePending(variant: Int): Any? = when (variant) {
        9 -> Navigate(SpecificMediaGroupDestination)
        11 -> Navigate(JalneRoPreviewDestination)
        20 -> Navigate(MediaListPreviewDestination)
        25 -> NavigateWithUri(ShowBackupListViewModel.permissionScreenUri)
        // Variants above 29, or negative ones, fall to else and yield the same event as 29.
        29 -> NavigateWithUri(ConsentViewModel.permissionScreenUri)
        else -> NavigateWithUri(ConsentViewModel.permissionScreenUri)
}
