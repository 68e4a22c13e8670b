/*
 * Starts the clone transfer flow. onCreate reads the starting TransferRoute from the launching
 * intent, and renderContent passes it to showCloneContent. Along with it go a remembered nav
 * controller, the window size class and the injected permission and ad-event helpers.
 */
package com.zalrozo.beam.clone.presentation.activity

import activitybase.InjectableActivity
import ad.AdModule
import adevents.AdEventListener
import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.share.ui.ComposeHelpers
import appscreens.AppScreens
import net.valnelor.OsVersionChecker as AndroidImageHelper
import javax.inject.Inject
import permissions.PermissionRequestApi
import app.install.TransferRoute

class CloneTransferActivity : InjectableActivity(1) {
    @Inject lateinit var provider: PermissionRequestApi

    @Inject lateinit var featureUsageProvider: AdEventListener

    @Inject lateinit var osVersionChecker: AndroidImageHelper

    /**
     * Holds CHOOSE_NETWORK until onCreate reads the intent.
     */
    var startRoute: TransferRoute = TransferRoute.CHOOSE_NETWORK

    override val adModule: AdModule
        get() = AdModule.CLONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 13 and later use the typed getSerializableExtra overload, while older versions
        // use the deprecated untyped one with a cast. A missing extra yields null in both cases,
        // which falls back to CHOOSE_NETWORK.
        startRoute =
            if (osVersionChecker.isAtLeastAndroid13()) {
                intent.getSerializableExtra("transfer_start_route_name", TransferRoute::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("transfer_start_route_name") as TransferRoute?
            } ?: TransferRoute.CHOOSE_NETWORK
    }

    @Composable
    override fun renderContent(savedInstanceState: Bundle?, columnScope: ColumnScope) {
        val navigationController = rememberNavController()
        val windowSize = ComposeHelpers.rememberWindowSizeClass()

        AppScreens.showCloneContent(
            Modifier,
            navigationController,
            provider,
            featureUsageProvider,
            windowSize,
            startRoute
        )
    }
}
