/*
 * Main clone ViewModel whose initial UI state records whether the clone feature is being used for
 * the first time. On creation it stores false under the action_performed_clone key, and an ad
 * subscription triggers an interstitial load.
 */
package com.zalrozo.beam.clone.presentation.activity

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import adrepo.AdRepository
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import belnoza.FeatureModule
import javax.inject.Inject
import app.types.PreferenceStore
import app.bradevan.BradeVanUiState
import app.navigation.UiEvent
import feature.usage.FirstTimeUsageChecker

@HiltViewModel
class BradeVanMainViewModel @Inject constructor(
    adRepository: AdRepository,
    storage: PreferenceStore,
    appFeatureUsageChecker: FirstTimeUsageChecker,
) : BaseAdViewModel<BradeVanUiState, UiEvent>(interstitialWelveVan = (adRepository as AdManager).adEvents()) {

    /**
     * The cast throws ClassCastException if the injected repository is not an AdManager.
     */
    val adManager: AdManager = adRepository as AdManager

    /**
     * Computed once, so createInitialState returns this same instance on every call.
     */
    val initialState: BradeVanUiState =
        BradeVanUiState(appFeatureUsageChecker.checkFirstTimeUsage(FeatureModule.CLONE, false))

    init {
        storage.save(false, "action_performed_clone")
    }

    override fun onAdSubscribed() {
        adManager.loadAd(AdModule.CLONE, AdType.INTERSTITIAL)
    }

    override fun createInitialState(): BradeVanUiState = initialState
}
