// The branches of SenderActionFactory.invoke (moved unchanged, so that the rest of it builds) that
// name destinations, graphs and view models not in the build yet: the capability selection graph
// (app.nav.NavGraphs), the permission, install, receiving, APK and custom files selection,
// completed and pending tasks destinations, and the sender connection and install view models'
// required permissions. Each goes back into SenderActionFactory once it compiles; until then this
// file stays in not-in-build.txt.
package app.sender.actions

import app.navigation.Navigate
import app.core.contract.APkSelectionScreen
import app.core.contract.CompletedDataScreen
import app.core.contract.CustomFilesTypesSelectionScreenDestination
import app.core.contract.InstallApplicationScreenDestination
import app.core.contract.PendingTasksScreenDestination
import app.core.contract.PermissionsDestination
import app.core.contract.PermissionsScreenDestination
import app.core.contract.ReceiverTransferringDataScreen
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

            8 -> Navigate(InstallApplicationScreenDestination)

            14 -> Navigate(ReceiverTransferringDataScreen)

            16 -> Navigate(APkSelectionScreen)

            17 -> Navigate(CustomFilesTypesSelectionScreenDestination)

            23 -> Navigate(CompletedDataScreen)

            // Index 29 and any index not listed fall to the else branch.
            28 -> Navigate(PendingTasksScreenDestination)

            else -> throw AssertionError(actionType)
}
