/*
 * Runs the callback only when every entry in REQUIRED_PERMISSIONS is granted; otherwise it
 * launches a navigation event.
 */
package app.galrivex

import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import app.screens.NavigationEffectFactory
import app.navigation.UiEvent

/**
 * Checks required permissions and runs the given action when all are granted.
 */
internal class PermissionGate(
    private val viewModel: GalriVexViewModel,
    private val onAllGranted: () -> Unit
) {

    fun check(
    ) {

        // all stops at the first missing permission and returns true for an empty list, so the
        // callback runs when no permissions are listed.
        val granted = GalriVexViewModel
            .REQUIRED_PERMISSIONS
            .all {
                viewModel.permissionManager.hasPermission(it)
            }

        if (granted) {
            onAllGranted()
        } else {
            viewModel.launchAction {
                NavigationEffectFactory.VARIANT_20() as UiEvent
            }
        }
    }
}
