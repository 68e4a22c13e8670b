/*
 * Hosts the network-information screens: the composable content places a nav host inside a
 * Scaffold, passing it the scaffold scope, a remembered nav controller and the current window
 * size, and the activity reports the NETWORK ad module.
 */
package com.zalrozo.network.information.ui.activity

import ad.AdModule
import adevents.AdEventListener
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import baseactivity.InjectableActivity
import permissions.PermissionRequestApi
import windowsize.rememberWindowSize

class NetworkInformationActivity : InjectableActivity(7)  {

    /**
     * Both are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionRequestApi: PermissionRequestApi
    lateinit var adEventListener: AdEventListener

    /**
     * Created on first access and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    private val viewModel by viewModels<NetworkInformationViewModel>()

    @Composable
    override fun renderContent(bundle: Bundle?, columnScope: ColumnScope) {
        // The remembered values keep their identity across recompositions.
        val scaffoldState = rememberScaffoldState()
        val navController = rememberNavController()
        val windowSize = rememberWindowSize()
        Scaffold(scaffoldState = scaffoldState) {
            NetworkInformationNavHost(this, navController, windowSize)
        }
    }

    override val adModule: AdModule
        get() = AdModule.NETWORK
}
