/*
 * Hosts the ClutterFly screens in Compose and switches the ad banner by route. ScreenContent
 * creates a nav controller and a shared-flow navigator, passes the activity itself to the
 * controller's D and b, and hands all of these, with the two injected fields, to
 * ClutterFlyNavHost. The b override later reads destination.i and matches it against the two route
 * lists in the companion object. Both lateinit fields must be assigned before ScreenContent first
 * composes, or reading them throws UninitializedPropertyAccessException.
 */
package com.zalrozo.beam.clutterfly

import adsdisplay.FullScreenAdDisplayer
import ads.AdPlacement
import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.m0_2
import androidx.navigation.s_2
import androidx.navigation.y_2
import baseactivity.BaseFeatureActivity
import destinations.DialogDestination
import destinations.FullScreenDestination
import navhost.ClutterFlyNavHost
import androidx.navigation.compose.rememberNavController
import navigator.rememberSharedFlowNavigator
import permissionscreen.PermissionScreenProvider

internal class ClutterFlyActivity : BaseFeatureActivity(3), s_2 {

    lateinit var permissionScreenProvider: PermissionScreenProvider

    lateinit var fullScreenAdDisplayer: FullScreenAdDisplayer

    @Composable
    override fun ScreenContent(bundle: Bundle?, columnScope: ColumnScope) {
        val navController = rememberNavController()
        navController.D(this)
        navController.b(this)
        val navigator = rememberSharedFlowNavigator()
        ClutterFlyNavHost(
            permissionScreenProvider = permissionScreenProvider,
            fullScreenAdDisplayer = fullScreenAdDisplayer,
            navController = navController,
            navigator = navigator,
        )
    }

    override fun b(
        controller: y_2,
        destination: m0_2
    ) {
        val currDest = destination.i
        // A route of media_list_preview turns the banner off and hides it. A full-screen or dialog
        // route changes nothing, so the previous setting stays. Any other route turns the banner
        // back on.
        when (currDest) {
            in previewDestinations -> {
                setBannerEnabled(false)
                bannerManager.setVisible(false)
            }

            in excludedDestinations -> {}

            else -> {
                setBannerEnabled(true)
            }
        }
    }

    override fun getRequiredPermission(): AdPlacement = AdPlacement.STORAGE

    companion object {
        private val previewDestinations =
            listOf(
                "home_screen",
                "media_list_preview",
                "media_groups_preview",
            )
        private val excludedDestinations =
            listOf(
                FullScreenDestination.route,
                DialogDestination.route
            )
    }
}
