/*
 * Hosts the main navigation graph by building a nav controller and a window size class. It passes
 * them to PrimaryNavHost together with the injected permission API, the ad-event listener and the
 * consent flag from its ViewModel's state.
 */
package com.zalrozo.beam.clone.presentation.activity

import activitybase.InjectableActivity
import ad.AdModule
import adevents.AdEventListener
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.share.ui.ComposeHelpers
import app.ui.screens.ScreenComposables
import javax.inject.Inject
import permissions.PermissionRequestApi

class BradeVanMainActivity : InjectableActivity(2) {

    @Inject
    lateinit var provider: PermissionRequestApi

    @Inject
    lateinit var featureUsageProvider: AdEventListener

    override val adModule: AdModule
        get() = AdModule.CLONE

    /**
     * viewModels() creates this lazily on first access and keeps it across configuration changes.
     */
    private val viewModel: BradeVanMainViewModel by viewModels()


    @Composable
    override fun renderContent(savedInstanceState: Bundle?, columnScope: ColumnScope) {
        val navigationController = rememberNavController()

        val windowSize = ComposeHelpers.rememberWindowSizeClass()
        // collectAsState makes each new state value recompose this function, so PrimaryNavHost
        // always gets the current showConsent.
        val featureState = viewModel.state.collectAsState()

        ScreenComposables.PrimaryNavHost(
            Modifier,
            navigationController,
            featureUsageProvider,
            windowSize,
            provider,
            featureState.value.showConsent
        )
    }

}
