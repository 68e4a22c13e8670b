/*
 * Handles the consent screen's two scan states. In the idle state, when the interstitial
 * experiment for the clone module is on, the view model counts an interstitial event and stores
 * the navigation as pendingAction. It then either emits an ad load, if an interstitial is ready,
 * or resets the ad state. The active state navigates at once with no ad step. The base class
 * reports the ad's progress back through onAdLoading and onAdDisplayed.
 */
package com.zalrozo.beam.clone.presentation.consent

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import app.ad.repository.AdRepository
import app.consent.ConsentEvent
import app.consent5.ConsentUiState
import app.consent5.ScanActiveState
import app.consent5.ScanIdleState
import app.experiments.ExperimentStore
import app.navigation.UiEvent
import adstate.LoadState
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel

class ConsentViewModel(
    internal val experiments: ExperimentStore,
    adRepository: AdRepository
) : BaseAdViewModel<ConsentUiState, UiEvent>(
    interstitialWelveVan = (adRepository as AdManager).adEvents()
) {

    private val adManager = adRepository as AdManager
    private val initialState = ConsentUiState(false)
    /**
     * The experiment is read once, at the first use, and the answer is kept.
     */
    private val interstitialEnabled by lazy {
        experiments.isEnabled(app.settings.ModuleScopedExperiment.ShowInterstitialOnLandingPageContinueButton, belnoza.FeatureModule.CLONE)
    }

    override fun createInitialState(): ConsentUiState = initialState

    override fun onAdDisplayed() {
        resetAdState()
    }

    override fun onAdLoading() {
        // This replaces the whole state rather than copying it, which is harmless while the state
        // carries its single flag.
        updateState { ConsentUiState(true) }
    }

    fun onConsentEvent(consentEvent: ConsentEvent) {
        when (consentEvent) {
            is ScanIdleState -> {
                if (interstitialEnabled) {
                    adManager.countInterstitialEvent(adModule = AdModule.CLONE)
                }
                // The action is stored before either branch, so it is in place whether an ad is
                // loaded or the ad state is reset.
                pendingAction = { launchAction { app.sender.actions.SenderActionFactory.ACTION_5() as UiEvent } }
                if (interstitialEnabled && adManager.isAdReady(AdModule.CLONE, AdType.INTERSTITIAL)) {
                    emitAdState(LoadState.LOAD)
                } else {
                    resetAdState()
                }
            }

            is ScanActiveState -> {
                launchAction { app.sender.actions.SenderActionFactory.ACTION_5() as UiEvent }
            }

        }
    }

}
