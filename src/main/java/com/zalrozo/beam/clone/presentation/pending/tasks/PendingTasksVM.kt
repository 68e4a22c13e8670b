/*
 * Runs the pending-tasks screen. Each screen event goes to PendingTaskObserver together with this
 * view model, in a coroutine under viewModelScope. prepareForForwardingTasks stores an action as
 * pendingAction and, if the clone module's ad of the given type is ready, shows loading and emits
 * LOAD; otherwise it resets the ad state. The base class calls back onAdLoading, onAdDisplayed and
 * onAdFailed, which keep isLoading in step with the ad. The other public methods send close or
 * navigation events.
 */
package com.zalrozo.beam.clone.presentation.pending.tasks

import welvevan.AdManager
import androidx.lifecycle.viewModelScope
import app.ad.repository.AdRepository
import app.analytics.AnalyticsLogger
import common.EventLogger
import app.applications.AppDao
import app.navigation.UiEvent
import app.pending.LoadingUiState
import app.pending.PendingTaskEvent
import app.pending.PendingTasksDialog
import app.tracking.Analytics
import app.transferred.TransferredApplicationRepository
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import kotlinx.coroutines.launch
import ad.AdModule
import ad.AdType
import adstate.LoadState
import app.navigation.CloseEvent
import app.pending.PendingTaskObserver
import app.sender.actions.SenderActionFactory

/**
 * eventLogger must be an AnalyticsLogger: the init block casts it, and any other Analytics
 * implementation throws there.
 */
class PendingTasksVM(
    private val applicationDao: AppDao,
    val dispatcher: EventLogger,
    private val transferredApplicationRepository: TransferredApplicationRepository,
    private val pendingTasksDialogProvider: PendingTasksDialog,
    adRepository: AdRepository,
    eventLogger: Analytics
) : BaseAdViewModel<LoadingUiState, UiEvent>(
    interstitialWelveVan = (adRepository as AdManager).adEvents()
) {
    private val adManager = adRepository as AdManager
    private val initialState = LoadingUiState(isLoading = false)

    init {
        (eventLogger as AnalyticsLogger).logScreenView("PendingTasks")
    }

    override fun createInitialState() = initialState

    override fun onAdFailed() {
        // A failed ad turns loading off, because prepareForForwardingTasks turned it on before
        // emitting LOAD.
        updateState { copy(isLoading = false) }
        resetAdState()
    }

    override fun onAdDisplayed() {
        resetAdState()
    }


    override fun onAdLoading() {
        updateState { copy(isLoading = true) }
    }

    fun onPendingTaskEvent(pendingTaskEvents: PendingTaskEvent) {
        viewModelScope.launch {
            // The observer gets the event and the view model itself, and it runs inside the
            // launched coroutine's scope.
            PendingTaskObserver(pendingTaskEvents, this@PendingTasksVM).observe(this)
        }
    }

    /** The pending task: the received applications' install screen (ACTION_8). */
    fun forwardTasks(): UiEvent = SenderActionFactory.ACTION_8() as UiEvent

    /** Leaves the pending tasks for the clone's start screen. */
    fun launchToMainScreen() {
        sendEvent { CloseEvent }
    }

    /**
     * Runs [action] after the clone's ad of [adType] (interstitials are counted first); with no ad
     * ready it runs at once.
     */
    fun prepareForForwardingTasks(adType: AdType, action: () -> Unit) {
        // Only interstitials are counted. For example, a rewarded type skips the count and goes
        // straight to the readiness check.
        if (adType == AdType.INTERSTITIAL) {
            adManager.countInterstitialEvent(AdModule.CLONE)
        }
        // The action is stored before the readiness check, so it is in place for either branch.
        pendingAction = action
        if (adManager.isAdReady(AdModule.CLONE, adType)) {
            // Loading is shown before LOAD is emitted, so the screen is already busy while the ad
            // loads.
            updateState { copy(isLoading = true) }
            emitAdState(LoadState.LOAD)
        } else {
            resetAdState()
        }
    }

    /** The clone's completed screen (ACTION_23): the result, then rate us and feedback. */
    fun sendToPendingCompletedScreen() {
        sendEvent { SenderActionFactory.ACTION_23() as UiEvent }
    }
}
