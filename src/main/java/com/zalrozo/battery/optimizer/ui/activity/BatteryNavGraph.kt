package com.zalrozo.battery.optimizer.ui.activity

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.contract.Session
import app.dashboard.api.BatteryLifeDestination
import app.dashboard.api.BatteryStatusDestination
import app.dashboard.api.BatteryUsageDestination
import app.dashboard.api.HomeDestination
import app.dashboard.api.PermissionDestination
import navigation.NavContentScopeImpl
import permission.PermissionRequestApi

/**
 * The battery optimizer's screens (the app.dashboard.api destinations), opening on the home
 * screen. Each destination's content is composed in a scope holding its back stack entry and what
 * its content asks for: the activity's permission requester.
 */
@Composable
fun BatteryNavGraph(navController: NavHostController, activity: BatteryMainActivity) {
    val destinations = listOf<Session>(
        HomeDestination,
        BatteryStatusDestination,
        BatteryLifeDestination,
        BatteryUsageDestination,
        PermissionDestination,
    )
    NavHost(navController, startDestination = HomeDestination.route) {
        destinations.forEach { destination ->
            composable(destination.route, destination.arguments) { entry ->
                val scope = NavContentScopeImpl(
                    destination,
                    entry,
                    navController,
                    destination.parse(entry.arguments),
                    listOfNotNull(activity.navHost?.let { PermissionRequestApi::class to it }).toMap(),
                )
                with(destination) { scope.apply() }
            }
        }
    }
}
