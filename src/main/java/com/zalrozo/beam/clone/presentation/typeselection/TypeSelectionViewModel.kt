/*
 * Holds the state logic for the type-selection screen. On construction it logs the screen and
 * starts two coroutines in the view model's scope. The first turns TypeSelectionAdCallback results
 * into a flow whose items go to AdStateCollector. The second runs ApplicationCountCollector.
 * Screen events reach ActionStateHandler through onScreenEvent, and the inherited ad callbacks
 * either reset the ad state or count a clone interstitial.
 */
package com.zalrozo.beam.clone.presentation.typeselection

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import ads.AdRepository
import adstate.LoadState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.animation2.ActionStateHandler
import app.animation2.AdStateCollector
import app.animation2.ApplicationCountCollector
import app.animation2.Interpolator2
import app.animation2.StringResourceHolder
import app.animation2.TypeSelectionAdCallback
import app.core2.ConnectivityMonitor
import app.experiments.ExperimentStore
import app.json.SupportHolder
import app.threading.ColorResources
import app.transfer2.TransferDaoHolder
import app.types.PreferenceStore
import com.zalrozo.beam.clone.presentation.common.network_type.NetworkViewModel
import flows.FlowUtils
import launcher.CoroutineLauncher
import permission.PermissionGate
import support.EventLogger
import support.ViewModelScopes

class TypeSelectionViewModel(
    val applicationDao: TransferDaoHolder,
    val typeSelectionDialogProvider: StringResourceHolder,
    val adRepository: AdRepository,
    val storage: PreferenceStore,
    val experiments: ExperimentStore,
    stringResource: SupportHolder,
    eventLogger: EventLogger,
    permissionManager: PermissionGate,
    networkStatusHelper: ConnectivityMonitor
) : NetworkViewModel(stringResource, permissionManager, networkStatusHelper, experiments, adRepository), DefaultLifecycleObserver {

    init {
        eventLogger.logScreen("TypeSelection")
        FlowUtils.launchIn(
            FlowUtils.onEach(
                AdStateCollector(this)::collect,
                ColorResources.flowFrom { TypeSelectionAdCallback(0, this)() as state.NetworkState }
            ),
            ViewModelScopes.scopeOf(this)
        )
        CoroutineLauncher.launch(
            scope = ViewModelScopes.scopeOf(this),
            block = { ApplicationCountCollector(this@TypeSelectionViewModel).collectCount(this) }
        )
    }

    /**
     * Each event is handed, together with this view model, to a new ActionStateHandler inside a
     * coroutine in the view model's scope.
     */
    fun onScreenEvent(typeSelectionScreenEvents: Interpolator2) {
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(this),
            block = { ActionStateHandler(typeSelectionScreenEvents, this@TypeSelectionViewModel).handle(this) }
        )
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Clears the inherited ad state each time an ad has been displayed.
     */
    override fun onAdDisplayed() {
        resetAdState()
    }

    override fun onAdSubscribed() {
        // An AdRepository that is not also an AdManager makes this cast throw ClassCastException.
        val adManager = adRepository as AdManager
        // The event is counted before the readiness check, so every subscription is counted even
        // when no interstitial is ready.
        adManager.countInterstitialEvent(AdModule.CLONE)

        // Report a load once the clone interstitial is ready.
        if (adManager.isAdReady(AdModule.CLONE, AdType.INTERSTITIAL)) {
            reportAdState(LoadState.LOAD)
        }
    }
}
