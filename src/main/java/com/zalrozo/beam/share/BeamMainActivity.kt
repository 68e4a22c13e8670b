/*
 * Hosts the share flow by passing the injected collaborators to the Compose navigation host, which
 * sits inside the shared scaffold along with the navigation controller and theme. While the
 * composition holds the controller, the activity is registered as its destination listener. Each
 * destination change is logged and decides whether the inherited banner is shown. Its view model
 * ties the share interstitial ad to the activity's lifetime.
 */
package com.zalrozo.beam.share

import adconfig.AdType
import addisplay.FullScreenAdDisplayer
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.compose.rememberNavController
import base.BaseBeamActivity
import base.BeamNavHost
import connection.ConnectionToTransferredComponentManager
import dagger.hilt.android.AndroidEntryPoint
import destinations.BeamDestinations
import e1.p4_2
import filenavigation.FileNavigator
import javax.inject.Inject
import logging.EventLogger
import permission.PermissionScreenProvider
import scaffold.SharedScaffoldWrapper

@AndroidEntryPoint
class BeamMainActivity : BaseBeamActivity(), NavController.OnDestinationChangedListener {

    private val viewModel: BeamMainViewModel by viewModels()

    /**
     * Identifies this screen to the base activity as the share ad source; the view model releases
     * the interstitial under this same type.
     */
    override val sourceType: AdType = AdType.SHARE

    @Inject lateinit var fullScreenAdDisplayer: FullScreenAdDisplayer
    @Inject lateinit var eventLogger: EventLogger
    @Inject lateinit var permissionScreenProvider: PermissionScreenProvider
    @Inject lateinit var fileNavigator: FileNavigator
    @Inject lateinit var connectionToTransferredComponentManager: ConnectionToTransferredComponentManager

    @Composable
    override fun renderContent(
        savedInstanceState: Bundle?,
        columnScope: ColumnScope,
    ) {
        // Fails early if the connection manager has not been injected.
        connectionToTransferredComponentManager

        // Accessing the view model creates it for this activity.
        viewModel

        val appTheme = p4_2.c()
        val navController = rememberNavController()
        navController.A(this)
        // Keyed on the controller, so if a new controller were remembered, the listener is removed
        // from the old one before being added to the new one. onDispose also removes it when the
        // composition leaves, so the controller keeps no reference to the activity.
        DisposableEffect(navController) {
            navController.addOnDestinationChangedListener(this@BeamMainActivity)
            onDispose {
                navController.removeOnDestinationChangedListener(this@BeamMainActivity)
            }
        }

        // Receives the scaffold's inner padding so that the navigation content is inset by
        // whatever the scaffold reserves.
        val contentComposable: @Composable (PaddingValues) -> Unit = { paddingValues ->
            BeamNavHost(
                modifier = Modifier.padding(paddingValues),
                navController = navController,
                permissionScreenProvider = permissionScreenProvider,
                fullScreenAdDisplayer = fullScreenAdDisplayer,
                fileNavigator = fileNavigator
            )
        }
        SharedScaffoldWrapper(
            navController = navController,
            theme = appTheme,
            content = contentComposable
        )
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        eventLogger.log("destination: ${destination.route}")

        // Matches on the route string; a destination whose route is null is not in the list and so
        // shows the banner.
        val isHomeScreen = bannerDestinations.contains(destination.route)

        // Hide the banner on the listed destinations; show it everywhere else.
        if (isHomeScreen) {
            // Hiding updates both the observable flag and the banner manager; the show branch only
            // sets the flag.
            bannerVisibility.value = false
            bannerManager.setBannerVisible(false)
        } else {
            bannerVisibility.value = true
        }
    }

    companion object {
        // List of destinations where the ad should be hidden.
        private val bannerDestinations: List<String> = listOf(BeamDestinations.HOME)
    }
}
