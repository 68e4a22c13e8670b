package com.zalrozo.beam.share.presentation.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.consent2.ConsentFlowCollector
import app.contract.Destination
import app.navigator.Navigator
import app.navigation3.BeamHomeDestination
import app.navigation3.ContentSelectionScreen
import app.navigation3.HistoryScreen
import app.share2.FileShareHandler
import c9.AdEventListener
import im.PermissionRequestApi
import app.navigation3.ConsentScreen
import app.ui3.WindowSize
import navigation.NavContentScopeImpl
import com.zalrozo.beam.share.presentation.consent.ConsentViewModel
import com.zalrozo.beam.share.presentation.home.BeamHomeScreen

/**
 * The share module's navigation host over its graphs (app.navigation7.NavGraphs): the root graph
 * opens the share graph at its start route, the consent screen, whose view model's events go as
 * app.consent2.ConsentEventHandler takes them (ConsentFlowCollector): a Navigate opens the share home
 * in the consent screen's place, then the consent's close action; a CloseEvent finishes the activity.
 * The share graph nests the transfer graph (its destinations in the build: ShareTransferNavHost's
 * transferDestinations), whose content selection the content-shared intent opens by its deep link.
 */
@Composable
fun BeamMainNavHost(navController: NavHostController, windowSize: WindowSize, viewModel: BeamMainViewModel) {
    val activity = androidx.compose.ui.platform.LocalContext.current as BeamMainActivity
    NavHost(navController, startDestination = "share", route = "root") {
        navigation(startDestination = "consent_screen", route = "share") {
            composable("consent_screen") { entry ->
                ConsentScreen(viewModelStoreOwner = entry, eventListener = activity.adEventListener)
                val consentViewModel: ConsentViewModel = viewModel(entry, factory = activity.defaultViewModelProviderFactory)
                LaunchedEffect(consentViewModel) { ConsentFlowCollector(consentViewModel, navController, activity)() }
            }
            // The screen that the destination's own content (CapitalizationMapper.showBeamHome) shows.
            composable(BeamHomeDestination.route) { entry ->
                BeamHomeScreen(viewModelStoreOwner = entry, navigator = object : Navigator {
                    override fun navigate(destination: Destination) = navController.navigate(destination.route)
                })
            }
            // The share history (app.navigation3.HistoryScreen), which the home's "more" opens.
            composable(HistoryScreen.route) { entry ->
                val scope = NavContentScopeImpl(HistoryScreen, entry, navController, Unit, mapOf(
                    WindowSize::class to windowSize,
                    FileShareHandler::class to activity.fileShareHandler,
                ))
                with(HistoryScreen) { scope.apply() }
            }
            navigation(startDestination = ContentSelectionScreen.route, route = "transfer") {
                transferDestinations(navController, mapOf(
                    WindowSize::class to windowSize,
                    AdEventListener::class to activity.adEventListener,
                    FileShareHandler::class to activity.fileShareHandler,
                    PermissionRequestApi::class to activity.permissionRequestApi,
                ))
            }
        }
    }
}
