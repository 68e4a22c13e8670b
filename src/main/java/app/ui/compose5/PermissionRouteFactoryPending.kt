package app.ui.compose5

import app.navigation.Navigate
import app.navigation6.JalneRoPreviewDestination
import app.navigation6.MediaListPreviewDestination
import app.navigation6.SpecificMediaGroupDestination

// PermissionRouteFactory's variants 9, 11 and 20 (moved unchanged, so that the rest of the class
// builds): the media group, preview and list destinations are not in the build yet. Not in the
// build (not-in-build.txt).
// (Branches of PermissionRouteFactory.invoke's `when (variant)`; they go back before its 25.)
private fun PermissionRouteFactory.invokePending(variant: Int): Any? = when (variant) {
        9 -> Navigate(SpecificMediaGroupDestination)
        11 -> Navigate(JalneRoPreviewDestination)
        20 -> Navigate(MediaListPreviewDestination)
        else -> throw AssertionError(variant)
}
