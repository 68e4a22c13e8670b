// The branches of SenderActionFactory.invoke (moved unchanged, so that the rest of it builds) that
// name members of view models not in the build yet: the sender connection and install view
// models' required permissions (which the permission destinations' routes take). Each goes back into SenderActionFactory once it compiles; until then this
// file stays in not-in-build.txt.
package app.sender.actions

import app.navigation.Navigate
import app.core.contract.PermissionsDestination
import app.core.contract.PermissionsScreenDestination
import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM

internal fun SenderActionFactory.invokePending(actionType: Int): Any = when (actionType) {
            2 -> Navigate(
                PermissionsScreenDestination.buildRoute(
                    permissions = SenderConnectionViewModel.REQUIRED_PERMISSIONS
                )
            )

            6 -> Navigate(
                PermissionsDestination.createRoute(
                    permissions = arrayOf(InstallApplicationVM.REQUIRED_PERMISSION)
                )
            )

            else -> throw AssertionError(actionType)
}
