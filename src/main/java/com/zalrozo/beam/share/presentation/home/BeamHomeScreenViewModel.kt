/*
 * Drives the home screen. Construction starts HistoryCollector in the view-model scope, counts an
 * interstitial event for the SHARE ad module and logs the screen. handleEvent turns the more-click
 * and share actions into actions sent through launchAction. A back press stores a pending
 * HomeScreenAction and then either shows a SHARE interstitial or resets the ad state.
 * onAdSubscribed reports LOAD only when that interstitial is already ready.
 */
package com.zalrozo.beam.share.presentation.home

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import belnoza.FeatureModule
import app.experiments.ExperimentStore
import app.zenbetia.DeviceShareSource
import app.zenbetia.LocalShareSource
import app.zenbetia.OnAction
import app.zenbetia.OnBackPressAction
import app.zenbetia.OnMoreClickAction
import app.navigation.Navigate
import app.navigation3.HistoryScreen
import app.zenbetia.TransferIntentFactory
import app.zenbetia.HomeScreenAction
import app.zenbetia.HistoryCollector
import app.mainfragment.CallbackDispatcher
import app.zenbetia.ZenbeTiaUiState
import app.types.PreferenceStore
import app.ui.compose2.ScreenComposables
import app.ads.AdRepository
import com.zalrozo.beam.share.presentation.activity.BeamMainViewModel
import com.zalrozo.beam.share.presentation.common.history.CommonHistoryViewModel
import permission.PermissionGate
import app.adstate.LoadState
import app.common.EventLogger
import app.common.InstallRequestBuilder
import app.common.ViewModelScopes
import app.content.ContentMapper
import app.launch.CoroutineLauncher

class BeamHomeScreenViewModel(
    eventLogger: EventLogger,
    transferredFileHistory: InstallRequestBuilder,
    contentMapper: ContentMapper,
    permissionManager: PermissionGate,
    adRepository: AdRepository,
    experiments: ExperimentStore,
    private val storage: PreferenceStore
) : CommonHistoryViewModel<ZenbeTiaUiState>(
    transferredFileHistory,
    contentMapper,
    permissionManager,
    adRepository
) {

    /**
     * Kept as a property because adRepository is a plain constructor parameter, which the member
     * functions below cannot read.
     */
    private val adRepo: AdRepository = adRepository

    init {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), null, null, { HistoryCollector(this@BeamHomeScreenViewModel)(this) }, 3)
        (adRepository as AdManager).countInterstitialEvent(AdModule.SHARE)
        eventLogger.logEvent("HomeScreen")
    }

    internal val experimentStore: ExperimentStore = experiments

    override fun createInitialState(): ZenbeTiaUiState =
        ZenbeTiaUiState(emptyList(), false)

    /**
     * Reports LOAD only for a ready SHARE interstitial; otherwise it reports nothing.
     */
    override fun onAdSubscribed() {
        if ((adRepo as AdManager).isAdReady(
                AdModule.SHARE,
                AdType.INTERSTITIAL
            )
        ) {
            reportAdState(LoadState.LOAD)
        }
    }

    override fun onAdDisplayed() {
        resetAdState()
    }

    fun handleEvent(homeEvent: OnAction) {
        when {
            homeEvent is OnMoreClickAction -> launchAction { Navigate(HistoryScreen) }
            // Device and local shares both go through TransferIntentFactory and differ only in its
            // second argument.
            homeEvent is DeviceShareSource -> launchAction(TransferIntentFactory(homeEvent, 0))
            homeEvent is LocalShareSource -> launchAction(TransferIntentFactory(homeEvent, 1))
            homeEvent is OnBackPressAction -> {
                // Stored before the ad check, so it is set on both branches.
                pendingAction = HomeScreenAction(this, 1)
                // All three conditions must hold, checked left to right with short-circuiting: a
                // ready SHARE interstitial, not the first launch according to storage, and the
                // experiment enabling interstitials on back. A first launch with a ready ad
                // therefore takes the reset branch.
                if ((adRepo as AdManager).isAdReady(
                        AdModule.SHARE,
                        AdType.INTERSTITIAL
                    ) &&
                    !BeamMainViewModel.isFirstLaunch(storage) &&
                    ScreenComposables.isInterstitialOnBackEnabled(
                        experimentStore,
                        FeatureModule.SHARE
                    )
                ) {
                    emitAdState(LoadState.DISPLAY)
                    updateState(CallbackDispatcher(this, 20))
                } else {
                    // Reached whenever any condition fails, so no interstitial is shown for that
                    // back press.
                    resetAdState()
                }
            }
        }
    }

}
