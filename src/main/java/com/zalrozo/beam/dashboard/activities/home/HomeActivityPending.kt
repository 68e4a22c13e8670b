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
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * The part of HomeActivity.onCreate that trims the ad providers to the networks in use, starts
 * the AppLovin MAX SDK and forwards the providers' status, moved here unchanged so that the rest
 * of HomeActivity builds: it names ad classes that are not in the build yet (AdNetworkInitializer,
 * MaxAdProvider, DefaultAdRepository). It goes back into onCreate, before the binding is inflated,
 * once they compile.
 */
internal fun HomeActivity.startAdNetworks() {
        // Remove unused ad network adapters
        val repository = adRepository as DefaultAdRepository
        // Holds every network that backs at least one ad source. Duplicates collapse in the set.
        val supportedNetworks = repository.adSources.values
            .map { sources -> sources.map { it.network() } }
            .flatten()
            .toSet()
        val initializer = repository.networkInitializer as AdNetworkInitializer
        val providers = initializer.providers
        // filter returns a new map, so clearing providers next does not empty supportedProviders.
        val supportedProviders = providers.filter { it.key in supportedNetworks }
        // The initializer's own map is rewritten in place, so the loop and the status merge below
        // see only supported providers.
        providers.clear()
        providers.putAll(supportedProviders)

        // Initialize the AppLovin MAX SDK, at most four attempts
        for ((network, provider) in providers) {
            val maxProvider = provider as MaxAdProvider
            if (network != AdNetwork.MAX) continue
            // An initAttempts value above 3 means four attempts were already made. Each run of
            // onCreate counts as one attempt.
            if (maxProvider.initAttempts > 3) continue
            maxProvider.initAttempts++
            if (maxProvider.requiresConsent()) {
                val message = "Max initialization failed, required ad consent"
                maxProvider.status = AdapterStatus.FAILED
                // The last argument is true up to the third attempt and false on the fourth, so
                // listeners can tell whether another attempt remains.
                maxProvider.statusFlow.value =
                    AdStatusEvent(AdapterStatus.FAILED, message, maxProvider.initAttempts <= 3)
                continue
            }
            val isInitialized = maxProvider.isInitialized
            if (isInitialized.get()) continue
            val context = maxProvider.context
            val settings = AppLovinSdkSettings(context.applicationContext)
            AppLovinPrivacySettings.setHasUserConsent(true, context.applicationContext)
            settings.termsAndPrivacyPolicyFlowSettings.setEnabled(false)
            val termsFlowSettings: AppLovinTermsFlowSettings = settings.termsAndPrivacyPolicyFlowSettings
            val configuration = maxProvider.applicationConfiguration
            termsFlowSettings.setPrivacyPolicyUri(Uri.parse(configuration.legalLinks.privacyPolicyUrl))
            settings.termsAndPrivacyPolicyFlowSettings.setTermsOfServiceUri(
                Uri.parse(configuration.legalLinks.termsOfServiceUrl)
            )
            // Set before initializeSdk is called, so a later onCreate skips a second start even
            // while the callback is still pending.
            isInitialized.set(true)
            val sdk = AppLovinSdk.getInstance(settings, context)
            sdk.setMediationProvider("max")
            sdk.initializeSdk { sdkConfiguration -> maxProvider.onSdkInitialized(sdkConfiguration) }
        }

        // Forward the status of every remaining ad provider
        val statusFlows = providers.values.map { it.statusFlow }
        initializer.scope.launch {
            // Collection runs in initializer.scope, so its lifetime follows that scope rather than
            // this activity.
            merge(*statusFlows.toTypedArray()).collect { initializer.onStatusChanged(it) }
        }
}
