package com.zalrozo.beam.share.presentation.consent

import welvevan.AdManager
import app.consent2.ConsentUiState
import app.navigation.UiEvent
import app.receiver.ui.FeatureFlagLookup
import app.ads.AdRepository
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import feature.usage.FirstTimeUsageChecker
import app.experiments.ExperimentStore
import app.consent2.ConsentStateHandler
import app.consent2.Criteria
import app.common.ViewModelScopes
import app.launch.CoroutineLauncher

class ConsentViewModel(
    adRepository: AdRepository,
    internal val appFeatureUsageChecker: FirstTimeUsageChecker,
    experiments: ExperimentStore
) : BaseAdViewModel<ConsentUiState, UiEvent>(replay = 1, interstitialWelveVan = (adRepository as AdManager).adEvents()) {

    internal val adManager: AdManager = adRepository as AdManager

    override fun createInitialState(): ConsentUiState =
        ConsentUiState(false)

    internal val featureFlags: Lazy<Boolean> = lazy(FeatureFlagLookup(experiments, 4))

    /**
     * Loading shows the UI state's loading (the state's only field; SenderScreenLambda's show and
     * hide copied a dialog flag that it does not have). Failure hides it again, and then both
     * failure and display reset the ad state.
     */
    override fun onAdLoading() {
        updateState { ConsentUiState(true) }
    }

    override fun onAdFailed() {
        // Hide comes before reset so a failed ad does not leave the loading UI visible.
        updateState { ConsentUiState(false) }
        resetAdState()
    }

    override fun onAdDisplayed() {
        resetAdState()
    }

    /**
     * The event is handled in a launched coroutine, so this returns before any state change.
     */
    fun handleConsentEvent(consentEvent: Criteria) {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), null, null, { ConsentStateHandler(consentEvent, this@ConsentViewModel).handle() }, 3)
    }
}
