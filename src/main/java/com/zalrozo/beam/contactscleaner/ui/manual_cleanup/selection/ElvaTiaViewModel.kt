/*
 * Backs the manual cleanup selection screen with an ItemList of options filled by
 * SelectionOptionsLoader, and handles interstitials on exit. The contacts ad is preloaded when the
 * model is created. Leaving stores a pending action that sends CloseEvent, then either asks for
 * the ad to display or resets the ad state.
 */
package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection

import adrepository.AdRepository
import ads.AdPlacement
import ad.AdType
import adstate.LoadState
import androidx.lifecycle.viewModelScope
import cleanup.ManualCleanupItemsProvider
import elvatia.ElvaTiaUiState
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.navigation.UiEvent
import app.navigation.CloseEvent
import elvatia.SelectionOptionsLoader
import items.ItemList
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ElvaTiaViewModel
    @Inject
    constructor(
        val elvaTiaItemsProvider: ManualCleanupItemsProvider,
        val adRepository: AdRepository,
    ) : BaseAdViewModel<ElvaTiaUiState, UiEvent>(interstitialWelveVan = adRepository.adEvents()) {
        // Shared by reference with the initial state, so the loader's additions reach the UI.
        val cleanupItems = ItemList()

        private val initialUiState =
            ElvaTiaUiState(
                cleanupItems = cleanupItems,
            )
        init {
            // Runs at creation, so the preload starts before any leave request.
            adRepository.preload(AdPlacement.CONTACTS)
            viewModelScope.launch {
                SelectionOptionsLoader(this@ElvaTiaViewModel).load()
            }
        }

        override fun createInitialState(): ElvaTiaUiState = initialUiState

        override fun onAdFailed() {
            // On ad failure the state is reset, the same as the no-ad branch in leaveScreen.
            resetAdState()
        }

        fun preloadAd() {
            if (adRepository.shouldShow(AdPlacement.CONTACTS, AdType.INTERSTITIAL)) {
                emitAdState(LoadState.LOAD)
            }
        }

        // Shows an interstitial before leaving when ads apply, otherwise leaves right away.
        fun leaveScreen() {
            // The CloseEvent reaches the fragment's event collector, which navigates up.
            pendingAction = { sendEvent { CloseEvent } }
            // Only the placement is checked here, with no ad-free or experiment condition, unlike
            // the home screen.
            if (adRepository.shouldShow(AdPlacement.CONTACTS, AdType.INTERSTITIAL)) {
                emitAdState(LoadState.DISPLAY)
            } else {
                resetAdState()
            }
        }
    }
