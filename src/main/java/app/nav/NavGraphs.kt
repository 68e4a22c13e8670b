/*
 * Declares four navigation graphs as one chain: root nests clone, clone nests transfer, and
 * transfer nests capability selection, each listing its own destinations. Each graph refers to
 * graphs declared above it, so the declaration order must stay child before parent.
 */
package app.nav

import app.core.contract.APkSelectionScreen
import app.core.contract.GalriVexScreen
import app.core.contract.CompletedDataScreen
import app.core.contract.ConnectionRequestDialogDestination
import app.core.contract.ConsentScreenDestination
import app.core.contract.CustomDialogDestination
import app.core.contract.CustomFilesTypesSelectionScreenDestination
import app.core.contract.InstallApplicationScreenDestination
import app.core.contract.PendingTasksScreenDestination
import app.core.contract.PermissionsCapabilitySelectionDestination
import app.core.contract.PermissionsDestination
import app.core.contract.PermissionsScreenDestination
import app.core.contract.QrCodeScreenReceiver
import app.core.contract.QrLandingScreenReceiver
import app.core.contract.ReceiverConnectionScreen
import app.core.contract.ReceiverTransferringDataScreen
import app.core.contract.SenderConnectionScreen
import app.core.contract.SenderDashboardScreen
import app.core.contract.SenderTransferringDataScreen
import app.core.contract.TypeSelectionScreen
import app.core.contract.WaitingForSenderScreen

object NavGraphs {

    /**
     * MainNavHostContent branch 0 passes this route to getBackStackEntry to own
     * SenderDashboardViewModel, so changing it changes which entry holds that view model. The
     * start route SenderDashboardScreen is also listed among the destinations.
     */
    val capabilitySelectionGraph = NavGraph(
        route = "capability_selection_graph",
        startRoute = SenderDashboardScreen,
        destinations = listOf(
            PermissionsCapabilitySelectionDestination,
            APkSelectionScreen,
            CustomFilesTypesSelectionScreenDestination,
            SenderDashboardScreen
        ),
        nestedNavGraphs = emptyList()
    )

    /**
     * Nests capabilitySelectionGraph, so that graph sits below transfer and, further up, clone.
     */
    val transferGraph = NavGraph(
        route = "transfer",
        startRoute = GalriVexScreen,
        destinations = listOf(
            GalriVexScreen,
            ReceiverConnectionScreen,
            SenderConnectionScreen,
            PendingTasksScreenDestination,
            WaitingForSenderScreen,
            CompletedDataScreen,
            ReceiverTransferringDataScreen,
            SenderTransferringDataScreen
        ),
        nestedNavGraphs = listOf(capabilitySelectionGraph)
    )

    /**
     * ConsentScreenDestination, the start route, is one of this graph's own destinations. Root, by
     * contrast, starts at cloneGraph itself, a nested graph with no entry in root's destination
     * list.
     */
    val cloneGraph = NavGraph(
        route = "clone",
        startRoute = ConsentScreenDestination,
        destinations = listOf(
            InstallApplicationScreenDestination,
            ConsentScreenDestination,
            CustomDialogDestination,
            PermissionsDestination,
            PermissionsScreenDestination,
            TypeSelectionScreen
        ),
        nestedNavGraphs = listOf(transferGraph)
    )

    /** The common ancestor of all navigation graphs. */
    val root = NavGraph(
        route = "root",
        startRoute = cloneGraph,
        destinations = listOf(
            ConnectionRequestDialogDestination,
            QrCodeScreenReceiver,
            QrLandingScreenReceiver
        ),
        nestedNavGraphs = listOf(cloneGraph)
    )
}
