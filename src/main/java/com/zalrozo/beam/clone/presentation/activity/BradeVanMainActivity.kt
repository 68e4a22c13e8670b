package com.zalrozo.beam.clone.presentation.activity

import activitybase.InjectableActivity
import ad.AdModule
import adevents.AdEventListener
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.Navigator
import app.share.ui.ComposeHelpers
import composeruntime.Composer
import composeruntime.ComposerImpl
import app.transfer2.DialogComponents
import javax.inject.Inject
import lambdas.ComposableLambdas
import layoutscope.ColumnScope
import maincontent.MainContentLambda
import navhelpers.FlowUtils
import permissions.PermissionRequestApi
import restart.RecomposeLambda
import sheetstate.SheetStateFactory
import stateutil.FlowStates

/**
 * The screen is the same as CloneTransferActivity, except it takes no start route from the intent
 * and its content reads ViewModel state.
 */
class BradeVanMainActivity : InjectableActivity(2) {

    @Inject
    lateinit var provider: PermissionRequestApi

    @Inject
    lateinit var featureUsageProvider: AdEventListener

    override val adModule: AdModule
        get() = AdModule.CLONE

    /**
     * The ViewModel is created on first access, scoped to this activity, and kept across
     * configuration changes.
     */
    private val viewModel: BradeVanMainViewModel by viewModels()


    override fun renderContent(savedInstanceState: Bundle?, columnScope: ColumnScope, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // This group must close with endRestartGroup below before returning.
        composerImpl.startRestartGroup(10666727)
        val sheetState = SheetStateFactory.rememberState(composerImpl)
        val navigationController = FlowUtils.rememberNavController(emptyArray<Navigator<*>>(), composerImpl)

        val windowSize = ComposeHelpers.rememberWindowSize(composerImpl)
        // Collecting the ViewModel's state flow makes the content recompose whenever the state
        // changes.
        val featureState = FlowStates.collectAsState(viewModel.stateFlow(), composerImpl)

        DialogComponents.host(
            navigationController,
            sheetState,
            ComposableLambdas.rememberLambda(
                composerImpl,
                628462529,
                MainContentLambda(4, navigationController, this, windowSize, featureState)
            ),
            composerImpl,
            392
        )
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // Re-invoked by the runtime when this group recomposes
            scope.block = RecomposeLambda(this, savedInstanceState, columnScope, changed, 10)
        }
    }

}
