// The branches of SenderActionFactory.invoke (moved unchanged, so that the rest of it builds) that
// name destinations, graphs and view models not in the build yet: the capability selection graph
// (app.nav.NavGraphs), the pending tasks destination, and the sender connection and install view
// models' required permissions (which the permission destinations' routes take). Each goes back into SenderActionFactory once it compiles; until then this
// file stays in not-in-build.txt.
package app.sender.actions

import app.navigation.Navigate
import app.core.contract.PendingTasksScreenDestination
import app.core.contract.PermissionsDestination
import app.core.contract.PermissionsScreenDestination
import app.nav.NavGraphs
import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM

internal fun SenderActionFactory.invokePending(actionType: Int): Any = when (actionType) {
            0 -> Navigate(NavGraphs.capabilitySelectionGraph)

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

            // Index 29 and any index not listed fall to the else branch.
            28 -> Navigate(PendingTasksScreenDestination)

            else -> throw AssertionError(actionType)
}
