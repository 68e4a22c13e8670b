/*
 * Runs the completed-transfer screen around an interstitial ad. Its only state is a loading flag:
 * the ad callbacks set it while an ad loads and clear it when loading fails. The clone action is
 * stored as pendingAction before ad readiness is checked.
 */
package com.zalrozo.beam.clone.presentation.transferring.completed

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import adrepo.AdRepository
import adstate.LoadState
import appcore.EventLogger
import appcore.ViewModelScopes
import app.optimize.OptimizeScreenState
import cloneui.ViewModelActionLambda
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import launching.CoroutineLauncher
import app.navigation.UiEvent
import uilist.ItemList

class CompletedDataScreenViewModel(
    eventLogger: EventLogger,
    adRepository: AdRepository
) : BaseAdViewModel<OptimizeScreenState, UiEvent>(
    interstitialWelveVan = (adRepository as AdManager).adEvents(),
) {
    val adRepository: AdManager = adRepository as AdManager

    val initialUiState = OptimizeScreenState(false)
    val sideEffects = ItemList()

    override fun createInitialState() = initialUiState

    override fun onAdLoading() {
        updateState { OptimizeScreenState(true) }
    }

    /**
     * Clears the loading flag before resetting the ad state, so a failed ad does not leave the
     * screen in loading.
     */
    override fun onAdFailed() {
        updateState { OptimizeScreenState(false) }
        resetAdState()
    }

    init {
        eventLogger.logScreen("CompletedData")
        // app.optimize.LoadDefaultItemsLambda is not launched here (not in the build: it needs app.items.ContactItem).
    }

    /**
     * Counts the interstitial event for the clone module whether or not an ad is ready. It sets
     * pendingAction before the check, so the action is in place on either branch. A ready ad emits
     * LOAD; otherwise the ad state is reset.
     */
    fun startCloneWithAd() {
        val adModule = AdModule.CLONE
        val action = ViewModelActionLambda(this, 2)
        adRepository.countInterstitialEvent(adModule)
        pendingAction = action
        if (adRepository.isAdReady(
                adModule = adModule,
                adType = AdType.INTERSTITIAL
            )
        ) {
            emitAdState(LoadState.LOAD)
        } else {
            resetAdState()
        }
    }
}
