package com.zalrozo.beam.share.presentation.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.contract.Session
import app.navigation3.ContentSelectionScreen
import app.navigation3.GalriVexScreen
import app.navigation3.WaitingForSenderScreen
import app.navigation3.SenderTransferScreen
import app.navigation3.PermissionScreenTransferRoute
import app.navigation3.Growing
import app.navigation3.SelectionConfirmationDestination
import app.navigation3.SenderConnectionDestination
import app.navigation3.ReceiverTransferDestination
import app.navigation3.SearchingForDevicesDestination
import app.navigation3.CustomDialog
import app.navigation3.SearchingForDevicesNavigator
import app.searching.SearchingForDevicesScreen
import app.util.CapitalizationMapper
import recipients.resultRecipient
import app.ui.screens.SelectionConfirmationScreen
import app.ui3.WindowSize
import c9.AdEventListener
import dg.TransferRouteName
import im.PermissionRequestApi
import app.share2.FileShareHandler
import navigation.NavContentScopeImpl
import app.util.FlowUtils
import kotlin.reflect.KClass

/**
 * The share transfer's navigation host over its graph (app.navigation7.NavGraphs.transferGraph,
 * whose destinations are not all in the build): it opens at the route the activity was started
 * with, the content selection for the sender, and gives each destination the window size, the ad
 * listener, the file share handler and the permission API. [isSender] is the network choice's
 * argument.
 */
@Composable
fun ShareTransferNavHost(navController: NavHostController, windowSize: WindowSize, startRoute: TransferRouteName, isSender: Boolean) {
    val activity = LocalContext.current as ShareTransferActivity
    // The network choice (app.navigation3.GalriVexScreen), where a receiver starts, opens with
    // its isSender argument filled in.
    val starts = mapOf(
        TransferRouteName.CONTENT_SELECTION to ContentSelectionScreen.route,
        TransferRouteName.CHOOSE_NETWORK to GalriVexScreen.key + "?isSender=" + isSender,
    )
    NavHost(navController, startDestination = starts.getValue(startRoute), route = "transfer") {
        transferDestinations(navController, mapOf(
            WindowSize::class to windowSize,
            AdEventListener::class to activity.adEventListener,
            FileShareHandler::class to activity.fileShareHandler,
            PermissionRequestApi::class to activity.permissionRequestApi,
        ))
    }
}

/**
 * The share transfer graph's destinations that are in the build (the content selection, the network
 * choice, the receiver's waiting for the sender, the sender's sending screen, its dialog), each with
 * its arguments and deep links and given the [provided] dependencies; the share module's own host
 * nests them too.
 */
fun NavGraphBuilder.transferDestinations(navController: NavHostController, provided: Map<KClass<*>, Any>) {
    listOf<Session>(
        ContentSelectionScreen, PermissionScreenTransferRoute,
        GalriVexScreen, WaitingForSenderScreen, SenderTransferScreen, CustomDialog,
    ).forEach { destination ->
        composable(destination.route, destination.arguments, destination.items.filterIsInstance<NavDeepLink>()) { entry ->
            val scope = NavContentScopeImpl(destination, entry, navController, destination.parse(entry.arguments), provided)
            with(destination) { scope.apply() }
        }
    }
    // The network choice's dialogs: the remote share's available and purchase data, its activation
    // code, and its popups (the data check's errors); hosted in the graph's window, as CustomDialog.
    listOf<com.ramcosta.composedestinations.spec.DestinationSpec<*>>(
        app.navigation3.AvailableDataDialogDestination, app.navigation3.PurchaseDataDialogDestination, app.navigation3.ActivationCodeDialogDestination,
    ).forEach { destination ->
        @Suppress("UNCHECKED_CAST")
        val spec = destination as com.ramcosta.composedestinations.spec.DestinationSpec<Any?>
        composable(spec.route, spec.arguments) { entry -> with(spec) { navigation.DialogScope(spec, entry, navController).Content() } }
    }
    app.ui.screens4.PopupScreenDestination.let { popup ->
        composable(popup.route, popup.arguments) { entry ->
            val scope = NavContentScopeImpl(popup, entry, navController, popup.argsFrom(entry.arguments), provided)
            with(popup) { scope.Content() }
        }
    }
    // The selection confirmation (its destination's content, given the same dependencies; the
    // scope, named after the graph's start in its messages, gives its navigator).
    composable(SelectionConfirmationDestination.route) { entry ->
        val scope = NavContentScopeImpl(ContentSelectionScreen, entry, navController, Unit, provided)
        SelectionConfirmationScreen(scope.get(FileShareHandler::class), scope.navigator(), scope.get(AdEventListener::class), null, scope.get(WindowSize::class))
    }
    // The sender's connection, where the network choice sends the sender (its destination's
    // content, given the same dependencies).
    composable(SenderConnectionDestination.route) { entry ->
        val scope = NavContentScopeImpl(ContentSelectionScreen, entry, navController, Unit, provided)
        CapitalizationMapper.showSenderConnection(
            navController = scope.navigator(),
            adEventListener = scope.get(AdEventListener::class),
            windowSize = scope.get(WindowSize::class),
            isSenderPhone = scope.resultRecipient(Growing::class.java, Boolean::class.javaObjectType),
            onActivationCode = null,
        )
    }
    // The sender's search for receivers on the LAN (its destination's content, given the same
    // dependencies; its view model is the activity's, as the sender's connection's is).
    composable(SearchingForDevicesDestination.route) { entry ->
        val scope = NavContentScopeImpl(ContentSelectionScreen, entry, navController, Unit, provided)
        val activity = LocalContext.current as androidx.activity.ComponentActivity
        SearchingForDevicesScreen(SearchingForDevicesNavigator(scope.navigator()), scope.get(WindowSize::class),
            scope.get(AdEventListener::class) as ads.FullScreenAdDisplayer,
            androidx.lifecycle.viewmodel.compose.viewModel(activity, factory = activity.defaultViewModelProviderFactory))
    }
    // The receiver's receiving screen, where accepting a sender's connection request goes (its
    // destination's content, given the same dependencies and its connection data argument).
    composable(ReceiverTransferDestination.route, ReceiverTransferDestination.arguments) { entry ->
        val scope = NavContentScopeImpl(ContentSelectionScreen, entry, navController, Unit, provided)
        FlowUtils.showReceiverTransfer(
            navController = scope.navigator(),
            adEventListener = scope.get(AdEventListener::class),
            isSenderPhone = scope.resultRecipient(Growing::class.java, Boolean::class.javaObjectType),
            connectionData = ReceiverTransferDestination.argsFrom(entry.arguments).connectionData,
            customer = null,
            windowSize = scope.get(WindowSize::class),
        )
    }
}
