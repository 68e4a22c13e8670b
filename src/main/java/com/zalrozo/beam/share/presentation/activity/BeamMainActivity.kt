/*
 * Hosts the share routine's main screen. On each composition, renderContent remembers the screen
 * state, a navigation controller and the window size, and hands them, with the activity-scoped
 * view model, to BeamMainNavHost inside AppScaffold. The injected permission, ad-event and
 * file-share fields are lateinit, so reading them before injection has set them throws.
 */
package com.zalrozo.beam.share.presentation.activity

import ad.AdModule
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import c9.AdEventListener
import app.flow2.rememberScreenState
import app.activity.InjectableActivity
import im.PermissionRequestApi
import javax.inject.Inject
import app.ui.screens.AppScaffold
import app.share.ui.rememberWindowSize
import app.share2.FileShareHandler

/**
 * The main activity for the share routine.
 *
 * It hosts the share screens and owns the [BeamMainViewModel].
 */
class BeamMainActivity : InjectableActivity(4) {

    @Inject
    lateinit var permissionRequestApi: PermissionRequestApi

    @Inject
    lateinit var adEventListener: AdEventListener

    @Inject
    lateinit var fileShareHandler: FileShareHandler

    /**
     * Created on first access through viewModels(), so one instance outlives configuration changes
     * and is shared by every composition of renderContent.
     */
    internal val viewModel: BeamMainViewModel by viewModels()

    /**
     * Sets the content of the activity inside the app's scaffold.
     */
    @Composable
    override fun renderContent(savedInstanceState: Bundle?, columnScope: ColumnScope) {

        val screenState = rememberScreenState()
        val navController = rememberNavController()
        val windowSize = rememberWindowSize()
        AppScaffold(navController, screenState) {
            BeamMainNavHost(navController, windowSize, viewModel)
        }

    }

    /**
     * Tells the base activity to use the share ad module, the same one ShareTransferActivity
     * reports.
     */
    override val adModule: AdModule get() = AdModule.SHARE
}
