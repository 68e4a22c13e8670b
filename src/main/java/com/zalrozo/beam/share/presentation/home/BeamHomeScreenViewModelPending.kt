package com.zalrozo.beam.share.presentation.home

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import belnoza.FeatureModule
import app.sender.ui.ScreenActionLambda
import app.zenbetia.HistoryCollector
import app.zenbetia.HomeActionLambda
import app.zenbetia.HomeScreenAction
import app.mainfragment.CallbackDispatcher
import app.zenbetia.DeviceShareSource
import app.zenbetia.LocalShareSource
import app.zenbetia.OnAction
import app.zenbetia.OnBackPressAction
import app.zenbetia.OnMoreClickAction
import app.ui.compose2.ScreenComposables
import com.zalrozo.beam.share.presentation.activity.BeamMainViewModel
import app.adstate.LoadState
import app.common.ViewModelScopes
import app.launch.CoroutineLauncher

/**
 * BeamHomeScreenViewModel's init block (moved unchanged) that can't compile yet: the history
 * collector (app.zenbetia.HistoryCollector) collects into a lambda that stands nowhere.
 * handleEvent's send and receive branches (their HomeActionLambda is
 * app.zenbetia.TransferIntentFactory, modes 0 and 1), its back branch and its more branch
 * (ScreenActionLambda.locationAction: ScreenActionLambda's index 5, the history's
 * Navigate(HistoryScreen)) are in BeamHomeScreenViewModel. Not in the build (not-in-build.txt).
 */
private abstract class BeamHomeScreenViewModelPending : BeamHomeScreenViewModel {

    /**
     * History collection starts at creation. The SHARE interstitial event is counted once per view
     * model instance.
     */
    init {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), null, null, { HistoryCollector(this@BeamHomeScreenViewModel)(this) }, 3)
        (adRepository as AdManager).countInterstitialEvent(AdModule.SHARE)
        eventLogger.logEvent("HomeScreen")
    }
}
