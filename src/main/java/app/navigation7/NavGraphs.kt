/*
 * Declares the app's navigation graph tree as fixed values: the root graph nests the share graph,
 * which in turn nests the transfer graph. Each graph builds its destinationsByRoute map from its
 * own destinations list, so a lookup by route finds only the destinations listed directly in that
 * graph, not those of its nested graphs.
 */
package app.navigation7

import app.navigation3.ActivationCodeDialogDestination
import app.navigation3.AvailableDataDialogDestination
import app.navigation3.BeamHomeDestination
import app.navigation3.GalriVexScreen
import app.navigation3.ConnectionRequestDialog
import app.navigation3.ConsentScreen
import app.navigation3.ContentSelectionScreen
import app.navigation3.CustomDialog
import app.navigation3.HistoryScreen
import app.navigation3.ImagePreviewRoute
import app.navigation3.ImagePreviewTransferRoute
import app.navigation3.PermissionScreenRoute
import app.navigation3.PermissionScreenTransferRoute
import app.navigation3.PopupScreenRoute
import app.navigation3.PurchaseDataDialogDestination
import app.navigation3.ReceiverConnectionDestination
import app.navigation3.ReceiverTransferDestination
import app.navigation3.SearchingForDevicesDestination
import app.navigation3.SelectionConfirmationDestination
import app.navigation3.SenderConnectionDestination
import app.navigation3.SenderTransferScreen
import app.navigation3.WaitingForSenderScreen

/**
 * The navigation graphs of the application: each has a route, a start route,
 * its destinations and its nested graphs.
 */
object NavGraphs {

    /**
     * Declared first because shareGraph refers to it: object properties initialize in declaration
     * order, so moving it below shareGraph would hand shareGraph a null nested graph. Its start
     * route, ContentSelectionScreen, is also listed among its destinations.
     */
    val transferGraph = NavGraph(
        route = "transfer",
        startRoute = ContentSelectionScreen,
        destinations = listOf(
            PermissionScreenTransferRoute,
            GalriVexScreen,
            PopupScreenRoute,
            ActivationCodeDialogDestination,
            AvailableDataDialogDestination,
            PurchaseDataDialogDestination,
            CustomDialog,
            ConnectionRequestDialog,
            ImagePreviewTransferRoute,
            ReceiverConnectionDestination,
            SenderConnectionDestination,
            WaitingForSenderScreen,
            SearchingForDevicesDestination,
            ContentSelectionScreen,
            SelectionConfirmationDestination,
            ReceiverTransferDestination,
            SenderTransferScreen
        )
    )

    val shareGraph = NavGraph(
        route = "share",
        startRoute = ConsentScreen,
        destinations = listOf(
            PermissionScreenRoute,
            ImagePreviewRoute,
            ConsentScreen,
            HistoryScreen,
            BeamHomeDestination,
        ),
        nestedNavGraphs = listOf(
            transferGraph
        )
    )

    /**
     * Has no destinations of its own and uses shareGraph, a graph rather than a screen, as its
     * start route, so its start resolves through shareGraph's own start route, ConsentScreen.
     */
    val rootGraph = NavGraph(
        route = "root",
        startRoute = shareGraph,
        destinations = emptyList(),
        nestedNavGraphs = listOf(
            shareGraph
        )
    )
}
