/*
 * Backs the selection screen for incomplete contacts. The UI state wraps one SnapshotStateList
 * that Compose observes. The load action fills that list after receiving this ViewModel, and the
 * state object itself is never replaced. Creating the ViewModel counts an interstitial event and
 * starts the load. confirmSelection queues a NavigateNext event as the pending action, then either
 * asks for the interstitial to be shown or resets the ad state.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection

import ad.AdModule
import ad.AdType
import ads.AdRepository
import adstate.LoadState
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import incomplete.IncompleteCleanupItemsProvider
import app.contacts.cleanup.IncompleteSectionUiState
import app.contacts.cleanup.StringResourceSource
import items.ItemList
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.UiEvent
import app.navigation.NavigateNext
import app.contacts.cleanup.LoadIncompleteItemsAction
import app.contacts.cleanup.CleanupItem
import androidx.compose.runtime.snapshots.SnapshotStateList

@HiltViewModel
class RemoveIncompleteViewModel @Inject constructor(
    incompleteCleanupItemsProvider: StringResourceSource,
    private val adRepository: AdRepository,
) : BaseAdViewModel<IncompleteSectionUiState, UiEvent>(
    interstitialWelveVan = adRepository.interstitialStates()
) {
    /**
     * The injected StringResourceSource is exposed under the IncompleteCleanupItemsProvider type;
     * the declaration requires the first type to be assignable to the second.
     */
    val incompleteCleanupItemsProvider: IncompleteCleanupItemsProvider = incompleteCleanupItemsProvider
    val incompleteItemsState = SnapshotStateList<CleanupItem>()
    /**
     * The state object holds the same list instance, so additions to incompleteItemsState appear
     * in the UI without a state copy.
     */
    private val incompleteItemsFlow = IncompleteSectionUiState(
        incompleteItemsState
    )
    init {
        adRepository.countInterstitialEvent(
            AdModule.CONTACTS
        )
        // Loading runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            LoadIncompleteItemsAction(this@RemoveIncompleteViewModel).load()
        }
    }
    override fun createInitialState(): IncompleteSectionUiState {
        // Returns the prebuilt object rather than a new one, so the initial state shares the
        // observed list.
        return incompleteItemsFlow
    }
    override fun onAdDisplayed()
    {
        resetAdState()
    }

    override fun onAdSubscribed()
    {
        // The ad state is only emitted when a ready interstitial exists; otherwise subscribing
        // changes nothing.
        if (adRepository.isAdReady(
                AdModule.CONTACTS,
                AdType.INTERSTITIAL,
            )) {
            emitAdState(
                LoadState.LOAD
            )
        }
    }

    fun confirmSelection() {
        // Runs once the interstitial flow has finished
        pendingAction = {
            sendEvent { NavigateNext }
        }
        if (adRepository.isAdReady(
                AdModule.CONTACTS,
                AdType.INTERSTITIAL,
            )) {
            // This screen asks for the ad to be displayed, whereas the processing screen reports a
            // load.
            reportAdState(
                LoadState.DISPLAY
            )
        } else {
            resetAdState()
        }
    }
}
