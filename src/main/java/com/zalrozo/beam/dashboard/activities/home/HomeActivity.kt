/*
 * Sets up the home screen. On creation it trims the ad initializer's provider map down to the
 * networks that the repository's ad sources use. It then starts the AppLovin MAX SDK for the MAX
 * provider when consent allows it, the attempt limit is not reached and the SDK is not already
 * started. Next it forwards the status flows of the remaining providers into the initializer.
 * Last, it inflates the layout, binds the bottom bar to the nav host's controller and shows the
 * account badge from the view model. The status job runs in the initializer's scope, so onDestroy
 * cancels it. setBottomNavigationVisible works only after onCreate has assigned binding.
 */
package com.zalrozo.beam.dashboard.activities.home

import adinit.AdNetworkInitializer
import ad.AdNetwork
import adrepositoryimpl.DefaultAdRepository
import adstatus.AdStatusEvent
import adstatus.AdapterStatus
import app.ads.MaxAdProvider
import android.net.Uri
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.applovin.sdk.AppLovinTermsFlowSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import repository.AdRepository
import app.home.InjectableActivity
import app.home.NavDestinationListener

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.brabedor.datatransferapp.filesharing.R
import com.brabedor.datatransferapp.filesharing.databinding.ActivityHomeBinding
import com.google.android.material.navigation.NavigationBarView

import javax.inject.Inject


class HomeActivity : InjectableActivity(0) {
    lateinit var binding: ActivityHomeBinding

    /**
     * Read as soon as onCreate starts, so it must already be injected when super.onCreate returns.
     */
    @Inject
    lateinit var adRepository: AdRepository

    /**
     * viewModels() creates the view model lazily on first read, and in onCreate that first read is
     * the isTablet check. So the view model's init, with its notification and topic work, runs
     * before the layout is inflated.
     */
    val viewModel: HomeViewModel by viewModels()

    /**
     * The job is launched in initializer.scope, not in this activity's lifecycle, so onDestroy has
     * to cancel it itself.
     */
    private var statusJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones stay in portrait
        if (!viewModel.isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Remove unused ad network adapters
        val repository = adRepository as DefaultAdRepository
        // Flattens the network lists of all ad sources into one set. For example, lists [MAX, X]
        // and [MAX] give {MAX, X}.
        val supportedNetworks = repository.adSources.values
            .map { sources -> sources.map { it.network() } }
            .flatten()
            .toSet()
        val initializer = repository.networkInitializer as AdNetworkInitializer
        val providers = initializer.providers
        // filter copies the matching entries before clear() runs, so they survive. Editing the map
        // in place means the initializer itself keeps only the supported providers.
        val supportedProviders = providers.filter { it.key in supportedNetworks }
        providers.clear()
        providers.putAll(supportedProviders)

        // Initialize the AppLovin MAX SDK, at most four attempts
        for ((network, provider) in providers) {
            val maxProvider = provider as MaxAdProvider
            if (network != AdNetwork.MAX) continue
            // The counter lives on the provider, so it counts across activity creations. Tracing
            // it: values 0 to 3 pass and are incremented, and at 4 the provider is skipped, which
            // gives at most four attempts.
            if (maxProvider.initAttempts > 3) continue
            maxProvider.initAttempts++
            if (maxProvider.requiresConsent()) {
                val message = "Max initialization failed, required ad consent"
                maxProvider.status = AdapterStatus.FAILED
                // The last argument is initAttempts <= 3. After the increment it is true for
                // attempts 1 to 3 and false on the fourth, when initAttempts is 4.
                maxProvider.statusFlow.value =
                    AdStatusEvent(AdapterStatus.FAILED, message, maxProvider.initAttempts <= 3)
                continue
            }
            val isInitialized = maxProvider.isInitialized
            // The shared atomic flag stops a second SDK start once this provider is marked as
            // initialized.
            if (isInitialized.get()) continue
            val context = maxProvider.context
            val settings = AppLovinSdkSettings(context.applicationContext)
            AppLovinPrivacySettings.setHasUserConsent(true, context.applicationContext)
            settings.termsAndPrivacyPolicyFlowSettings.setEnabled(false)
            val termsFlowSettings: AppLovinTermsFlowSettings = settings.termsAndPrivacyPolicyFlowSettings
            val configuration = maxProvider.applicationConfiguration
            termsFlowSettings.setPrivacyPolicyUri(Uri.parse(configuration.links.privacyPolicy))
            settings.termsAndPrivacyPolicyFlowSettings.setTermsOfServiceUri(
                Uri.parse(configuration.links.termsAndConditions)
            )
            // The flag is set before initializeSdk is called, so a later onCreate skips the SDK
            // even while this initialization is still running.
            isInitialized.set(true)
            val sdk = AppLovinSdk.getInstance(settings, context)
            sdk.setMediationProvider("max")
            // The SDK reports back asynchronously, and the callback passes the SDK configuration
            // to the provider.
            sdk.initializeSdk { sdkConfiguration -> maxProvider.onSdkInitialized(sdkConfiguration) }
        }

        // Forward the status of every remaining ad provider
        val statusFlows = providers.values.map { it.statusFlow }
        // merge combines every provider's status flow into one stream, so onStatusChanged receives
        // events from all providers in the order they arrive.
        statusJob = initializer.scope.launch {
            // Collection runs in initializer.scope and is cancelled when this activity is
            // destroyed.
            merge(*statusFlows.toTypedArray()).collect { initializer.onStatusChanged(it) }
        }

        // binding is assigned here, and setBottomNavigationVisible depends on it being set.
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setting up navigation
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val navController = navHostFragment.navController

        // Bottom navigation for top-level destinations
        val bottomNavView: NavigationBarView = findViewById(R.id.bottom_navigation_view)

        // For top-level destination management when new destination is selected
        bottomNavView.setupWithNavController(navController)

        // Keep the menu icons' own colors
        binding.bottomNavigationView.itemIconTintList = null

        // Show badge for account fragment
        if (viewModel.badgeFlow.value) {
            // The badge is created only when the flag is true, and the flag is read just once. A
            // later hideBadge does not remove a badge that was already shown.
            val badge = binding.bottomNavigationView.getOrCreateBadge(R.id.accountFragment)
            badge.isVisible = viewModel.badgeFlow.value
        }

        // Listen for destination changes
        navController.addOnDestinationChangedListener(
            NavDestinationListener(this)
        )

        // Creates the view model if it was not created yet
        viewModel
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy, and the field is cleared so the finished job is not
        // kept.
        statusJob?.cancel()
        statusJob = null
        super.onDestroy()
    }

    fun setBottomNavigationVisible(isVisible: Boolean) {
        // GONE also frees the bar's layout space, which INVISIBLE would not.
        binding.bottomNavigationView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
