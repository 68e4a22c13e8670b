package com.zalrozo.beam.share.presentation.consent

import welvevan.AdManager
import app.consent2.ConsentUiState
import app.navigation.UiEvent
import app.receiver.ui.FeatureFlagLookup
import app.ads.AdRepository
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import feature.usage.FirstTimeUsageChecker
import app.experiments.ExperimentStore

class ConsentViewModel(
    adRepository: AdRepository,
    private val appFeatureUsageChecker: FirstTimeUsageChecker,
    experiments: ExperimentStore
) : BaseAdViewModel<ConsentUiState, UiEvent>(replay = 1, interstitialWelveVan = (adRepository as AdManager).adEvents()) {

    internal val adManager: AdManager = adRepository as AdManager

    override fun createInitialState(): ConsentUiState =
        ConsentUiState(false)

    private val featureFlags: Lazy<Any?> = lazy(FeatureFlagLookup(experiments, 4))

    override fun onAdDisplayed() {
        resetAdState()
    }

}
