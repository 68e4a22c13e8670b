/*
 * Hosts the storage feature's Compose UI and passes its inputs to HomeNavHost. Those inputs are
 * two injected collaborators, a lazily created StorageViewModel and a navigation controller. Each
 * render reads firstTimeUsage from the view model's state and picks the start destination from the
 * launching intent's action.
 */
package com.zalrozo.beam.clutterfly.presentation.activity

import ad.AdModule
import adevents.AdEventListener
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelLazy
import app.activity.InjectableActivity
import app.activity.ViewModelFactorySupplier
import app.activity.ViewModelOwnerSupplier
import app.home2.StartDestination
import app.threading.ColorResources
import app.share.ui.ComposeHelpers
import androidx.compose.foundation.layout.ColumnScope
import flows.FlowUtils
import javax.inject.Inject
import permissionscreen.PermissionRequestApi
import storagehome.HomeNavHost
import storagestate.StorageUiState

class StorageActivity : InjectableActivity(3) {
    /**
     * Both injected fields are lateinit, so reading one before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var permissionScreenProvider: PermissionRequestApi

    @Inject
    lateinit var fullScreenAdDisplayer: AdEventListener

    override val adModule = AdModule.STORAGE

    /**
     * Resolved through ViewModelLazy on first access, using the given owner and factory suppliers
     * rather than creating the view model at construction.
     */
    private val viewModel: StorageViewModel by ViewModelLazy(
        StorageViewModel::class,
        ViewModelOwnerSupplier(this, 5),
        ViewModelOwnerSupplier(this, 4),
        ViewModelFactorySupplier(this, 2)
    )

    @Composable
    override fun renderContent(savedInstanceState: Bundle?, columnScope: ColumnScope) {
        val navController = FlowUtils.rememberNavController()
        val screenMetrics = ComposeHelpers.rememberScreenMetrics()
        val uiState = ColorResources.collectAsState(viewModel.state)
        // The collected value must be a StorageUiState, and any other type throws
        // ClassCastException. This flag is what HomeNavHost receives as hasStoragePermission.
        val firstTimeUsage = (uiState.value as StorageUiState).firstTimeUsage

        // For example, the similar-images action starts the graph at SIMILAR, while a launch with
        // a null or unrecognised action falls through to HOME.
        val startDestination = when (intent.action) {
            "com.zalrozo.storage.android.action.OPEN_WHATSAPP_MEDIA" -> StartDestination.WHATSAPP
            "com.zalrozo.storage.android.action.OPEN_SIMILAR_IMAGES" -> StartDestination.SIMILAR
            else -> StartDestination.HOME
        }

        HomeNavHost(
            permissionRequestApi = permissionScreenProvider,
            adEventListener = fullScreenAdDisplayer,
            navController = navController,
            screenMetrics = screenMetrics,
            hasStoragePermission = firstTimeUsage,
            startDestination = startDestination
        )
    }
}
