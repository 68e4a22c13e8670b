/*
 * Runs the splash screen: onCreate draws the Compose content, hands the launch intent to
 * SplashViewModel once, forwards dialog fragment results to it and starts collecting its event
 * flow. Each collected event goes to a fresh SplashEventCollector bound to this activity. The
 * ViewModel owns the stored intent, so a recreated activity does not handle it again.
 */
package com.zalrozo.beam.dashboard.activities.splash

import repository.AdRepository as Analytics
import ads.mediation.ConsentEvent
import ads.mediation.SplashEventCollector
import ads.mediation.SplashContentLambda
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.home.InjectableActivity as BaseActivity
import config.ApplicationConfiguration
import config.DeviceType
import dagger.hilt.android.AndroidEntryPoint
import app.share2.ScreenNavigator as Dispatcher
import kotlinx.coroutines.launch
import files.FileHelper as Navigator
import app.dependencies.AppDependencies as Repository
import javax.inject.Inject

@AndroidEntryPoint
class SplashActivity : BaseActivity(2) {
    @Inject
    lateinit var navigator : Navigator

    @Inject
    lateinit var repository : Repository

    @Inject
    lateinit var analytics : Analytics

    @Inject
    lateinit var preferences : Dispatcher

    @Inject
    lateinit var applicationConfiguration : ApplicationConfiguration

    /**
     * viewModels returns the same instance across configuration changes, which the launchIntent
     * check in onCreate relies on.
     */
    val viewModel by viewModels<SplashViewModel>()

    /**
     * collect suspends until the flow ends or its coroutine is cancelled; started from
     * lifecycleScope, it stops when the activity is destroyed.
     */
    suspend fun observeEvents() =
        viewModel.flow.collect { event ->
            // Consent events ask the ad networks' consent form (SplashEventCollector's mode 0),
            // the navigation effects are carried out by its mode 1.
            SplashEventCollector(this@SplashActivity, if (event is ConsentEvent) 0 else 1).emit(event)
        }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SplashContentLambda(this, 1).renderContent()
        }
        val model = viewModel
        val launchIntent = intent
        // On first creation the intent is stored and handled on the ViewModel's IO dispatcher;
        // after a recreation launchIntent is already set, so handleIntent is skipped.
        if (model.launchIntent == null) {
            model.launchIntent = launchIntent
            model.viewModelScope.launch(model.dispatchers.io) {
                model.handleIntent(launchIntent)
            }
        }
        // The key must match the one the dialog posts its result under; with this activity as
        // lifecycle owner, results arrive only while it is at least started.
        supportFragmentManager.setFragmentResultListener("splash_dialog_action_key", this) { _, result ->
            viewModel.onDialogResult(result)
        }
        lifecycleScope.launch {
            observeEvents()
        }
        // Only phones are locked to portrait.
        if (applicationConfiguration.deviceType != DeviceType.TABLET) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    companion object {

        const val INITIAL_STATE = 0
    }

}
