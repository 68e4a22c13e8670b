package com.zalrozo.beam.clone.presentation.activity

import activitybase.InjectableActivity
import ad.AdModule
import adevents.AdEventListener
import android.os.Bundle
import androidx.navigation.Navigator
import app.share.ui.ComposeHelpers
import composeruntime.Composer
import composeruntime.ComposerImpl
import app.transfer2.DialogComponents
import net.valnelor.AndroidImageHelper
import javax.inject.Inject
import lambdas.ComposableLambdas
import layoutscope.ColumnScope
import navhelpers.FlowUtils
import permissions.PermissionRequestApi
import restart.RecomposeLambda
import sheetstate.SheetStateFactory
import app.install.TransferRoute
import transferui.ComposeContentLambda

class CloneTransferActivity : InjectableActivity(1) {
    @Inject lateinit var provider: PermissionRequestApi

    @Inject lateinit var featureUsageProvider: AdEventListener

    @Inject lateinit var osVersionChecker: AndroidImageHelper

    /**
     * This is the default start route. It is also the fallback when the intent carries no route.
     */
    var startRoute: TransferRoute = TransferRoute.CHOOSE_NETWORK

    override val adModule: AdModule
        get() = AdModule.CLONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The route comes from the "transfer_start_route_name" extra. If that extra is null or
        // missing, the route falls back to CHOOSE_NETWORK.
        startRoute =
            if (osVersionChecker.isAtLeastAndroid13()) {
                // The typed getSerializableExtra overload only exists from Android 13. It returns
                // null when the extra has another type.
                intent.getSerializableExtra("transfer_start_route_name", TransferRoute::class.java)
            } else {
                // Older versions use the untyped overload. This hard cast throws if the extra
                // holds something other than a TransferRoute.
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("transfer_start_route_name") as TransferRoute?
            } ?: TransferRoute.CHOOSE_NETWORK
    }

    override fun renderContent(savedInstanceState: Bundle?, columnScope: ColumnScope, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // Every startRestartGroup must be matched by the endRestartGroup below before returning.
        composerImpl.startRestartGroup(222352455)
        val sheetState = SheetStateFactory.rememberState(composerImpl)
        val navigationController = FlowUtils.rememberNavController(emptyArray<Navigator<*>>(), composerImpl)
        val windowSize = ComposeHelpers.rememberWindowSize(composerImpl)

        DialogComponents.host(
            navigationController,
            sheetState,
            ComposableLambdas.rememberLambda(
                composerImpl,
                -38330591,
                ComposeContentLambda(navigationController, this, windowSize, 0)
            ),
            composerImpl,
            392
        )
        // A null scope means the runtime will not restart this group, so no restart lambda is
        // stored.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // Re-invoked by the runtime when this group recomposes
            scope.block = RecomposeLambda(this, savedInstanceState, columnScope, changed, 9)
        }
    }
}
