package com.zalrozo.beam.clone.presentation.pending.tasks

import welvevan.AdManager
import androidx.lifecycle.viewModelScope
import app.ad.repository.AdRepository
import app.analytics.AnalyticsLogger
import app.analytics.core.EventLogger
import app.applications.AppDao
import app.navigation.UiEvent
import app.pending.LoadingUiState
import app.pending.PendingTaskEvent
import app.pending.PendingTasksDialog
import app.tracking.Analytics
import app.transferred.TransferredApplicationRepository
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import kotlinx.coroutines.launch

/**
 * Pending tasks screen state. The ad repository must be an AdManager.
 */
class PendingTasksVM(
    private val applicationDao: AppDao,
    private val dispatcher: EventLogger,
    private val transferredApplicationRepository: TransferredApplicationRepository,
    private val pendingTasksDialogProvider: PendingTasksDialog,
    adRepository: AdRepository,
    eventLogger: Analytics
) : BaseAdViewModel<LoadingUiState, UiEvent>(
    interstitialWelveVan = (adRepository as AdManager).adEvents()
) {
    private val adManager = adRepository as AdManager
    private val initialState = LoadingUiState(isLoading = false)

    /**
     * eventLogger must be an AnalyticsLogger. Any other Analytics implementation throws
     * ClassCastException at construction.
     */
    init {
        (eventLogger as AnalyticsLogger).logScreenView("PendingTasks")
    }

    override fun createInitialState() = initialState

    /**
     * Unlike onAdDisplayed, failure also clears loading, since no ad took over the screen.
     */
    override fun onAdFailed() {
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
        }
    }
}
