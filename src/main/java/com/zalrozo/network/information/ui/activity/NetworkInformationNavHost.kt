package com.zalrozo.network.information.ui.activity

import ads.AdEventListener
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.ui.screens4.DataUsageScreenDestination
import app.ui.screens4.NetworkConsentDestination
import app.ui.screens4.NetworkInformationDestination
import app.ui.screens4.PermissionScreenDestination
import app.ui.screens4.ScreenDestination
import app.ui.screens4.SpeedTestScreenDestination
import app.ui.screens4.PopupScreenDestination
import app.ui3.WindowSize
import navigation.NavContentScopeImpl
import permissions.PermissionRequestApi

/**
 * The network information module's screens (app.navgraph3.RootNavGraphs), opening on the start
 * route NavGraph gives, the consent screen. Each destination's content is composed in a scope
 * holding its back stack entry and what its content asks for: the window size, the activity's ad
 * listener and permission requester.
 */
@Composable
fun NetworkInformationNavHost(
    activity: NetworkInformationActivity,
    navController: NavHostController,
    windowSize: WindowSize,
) {
    val destinations = listOf<ScreenDestination>(
        PermissionScreenDestination,
        NetworkConsentDestination,
        NetworkInformationDestination,
        DataUsageScreenDestination,
        SpeedTestScreenDestination,
        PopupScreenDestination,
    )
    NavHost(navController, startDestination = NetworkConsentDestination.route) {
        destinations.forEach { destination ->
            composable(destination.route, destination.arguments) { entry ->
                val scope = NavContentScopeImpl(
                    destination,
                    entry,
                    navController,
                    destination.argsFrom(entry.arguments),
                    mapOf(
                        WindowSize::class to windowSize,
                        AdEventListener::class to activity.adEventListener,
                        PermissionRequestApi::class to activity.permissionRequestApi,
                    ),
                )
                with(destination) { scope.Content() }
            }
        }
    }
}
