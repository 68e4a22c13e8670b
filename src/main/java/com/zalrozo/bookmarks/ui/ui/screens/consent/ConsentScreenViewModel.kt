/*
 * Drives the consent screen. UI events go to a lazily built ConsentActionHandler on the view-model
 * scope, and the ad callbacks overridden here turn ad progress into ad response updates. The
 * injected repository is cast to AdManager twice: once for the base class's interstitial event
 * stream and once for a private field. Any repository that is not an AdManager therefore fails
 * with ClassCastException during construction.
 */
package com.zalrozo.bookmarks.ui.ui.screens.consent

import welvevan.AdManager
import ads.AdRepository
import adstate.AdResponse
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import app.consent4.ConsentActionHandler
import consent.ConsentScreenEvent
import consent.ConsentUiState
import app.experiments.ExperimentStore
import features.FeatureUsageChecker
import kotlinx.coroutines.launch
import app.navigation.UiEvent
import feature.usage.FirstTimeUsageChecker

class ConsentScreenViewModel(
    internal val adRepository: AdRepository,
    appFeatureUsageChecker: FirstTimeUsageChecker,
    internal val experiments: ExperimentStore
) : BaseAdViewModel<ConsentUiState, UiEvent>(
    1,
    (adRepository as AdManager).interstitialAdEvent
) {

    private val adManager = adRepository as AdManager
    /**
     * Keeps the constructor's FirstTimeUsageChecker but exposes it as the broader
     * FeatureUsageChecker type.
     */
    internal val appFeatureUsageChecker: FeatureUsageChecker = appFeatureUsageChecker
    override fun createInitialState() = ConsentUiState(false)
    /**
     * Lazy, so the handler receives this view model only when the first event arrives, after
     * construction has finished.
     */
    private val consentActionHandler by lazy {
        ConsentActionHandler(this)
    }

    fun handleEvent(consentScreenEvent: ConsentScreenEvent) {
        // Each event runs in its own coroutine. If handle suspends, events sent in quick
        // succession can be processed at the same time.
        viewModelScope.launch { consentActionHandler.handle(consentScreenEvent) }
    }

    override fun onAdLoading() {
        updateAdResponse(AdResponse.ADS_LOADING)
    }

    override fun onAdDisplayed() {
        resetAdState()
    }

    override fun onAdFailed() {
        // The failure is published before the ad state is reset.
        updateAdResponse(AdResponse.ADS_FAILED)
        resetAdState()
    }
}
