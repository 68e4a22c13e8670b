package com.zalrozo.beam.share.presentation.activity

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.navigation3.ConsentScreen
import app.ui3.WindowSize

/**
 * The share module's navigation host over its graphs (app.navigation7.NavGraphs): the root graph
 * opens the share graph at its start route, the consent screen.
 */
@Composable
fun BeamMainNavHost(navController: NavHostController, windowSize: WindowSize, viewModel: BeamMainViewModel) {
    val activity = androidx.compose.ui.platform.LocalContext.current as BeamMainActivity
    NavHost(navController, startDestination = "share", route = "root") {
        navigation(startDestination = "consent_screen", route = "share") {
            composable("consent_screen") { entry ->
                ConsentScreen(viewModelStoreOwner = entry, eventListener = activity.adEventListener)
            }
        }
    }
}
