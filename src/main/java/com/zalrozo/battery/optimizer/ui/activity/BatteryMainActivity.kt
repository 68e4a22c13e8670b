/*
 * Hosts the battery screens in Compose. renderContent creates a screen state and a nav controller,
 * passes both to NavScaffold and fills it with BatteryNavGraph. The activity registers itself as
 * the controller's destination listener, but its handler does nothing. It reports AdModule.BATTERY
 * as its ad module.
 */
package com.zalrozo.battery.optimizer.ui.activity

import ad.AdModule

import android.os.Bundle

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination as j0_2
import androidx.navigation.NavController.OnDestinationChangedListener as r_2
import androidx.navigation.NavController as x_2

import base.InjectableActivity

import androidx.compose.foundation.layout.ColumnScope

import androidx.navigation.compose.rememberNavController

import permissions.PermissionRequestApi

import scaffold.NavScaffold

import screen.rememberScreenState

class BatteryMainActivity : InjectableActivity(0), r_2 {

    /**
     * Nothing in this class assigns it, so it stays null unless set elsewhere.
     */
    var navHost: PermissionRequestApi? = null

    private val viewModel: BatteryMainViewModel by viewModels()

    @Composable
    override fun renderContent(savedInstanceState: Bundle?, columnScope: ColumnScope) {
        // touching the lazy property creates the view model
        val mainViewModel = viewModel
        val screenState = rememberScreenState()
        // rememberNavController returns the same controller across recompositions, so the
        // remove-then-add pair below always acts on one controller.
        val navController = rememberNavController()
        // remove before adding so the listener is registered only once across recompositions
        navController.removeOnDestinationChangedListener(this)
        navController.addOnDestinationChangedListener(this)
        NavScaffold(navController, screenState) {
            BatteryNavGraph(navController, this@BatteryMainActivity)
        }
    }

    override fun onDestinationChanged(controller: x_2, destination: j0_2, arguments: Bundle?) {
    }

    override val adModule: AdModule
        get() = AdModule.BATTERY
}
