/*
 * Backs the merge selection screen with an observable list of headers and gates its single
 * navigation event behind the interstitial ad state. Construction counts an interstitial event for
 * the contacts module and starts MergeOptionsLoader, which receives the ViewModel itself.
 * requestAction stores NavigateNext as pendingAction. It then emits a DISPLAY ad state if a
 * contacts interstitial is ready, and resets the ad state otherwise.
 */
package com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.navigation.NavigateNext
import ad.AdModule
import ad.AdType
import addata.AdRepositoryImpl
import adrepository.AdRepository
import adstate.LoadState
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import velritia.MergeContactItemsProvider
import velritia.MergeContactItemsProviderImpl
import app.velritia.MergeOptionsLoader
import app.velritia.VelriTiaUiState
import androidx.lifecycle.viewModelScope
import app.navigation.UiEvent
import kotlinx.coroutines.launch
import app.menu.items.ListHeader

class VelriTiaViewModel(
    val mergeContactItemsProvider: MergeContactItemsProviderImpl,
    adRepository: AdRepository,
) : BaseAdViewModel<VelriTiaUiState, UiEvent>(interstitialWelveVan = (adRepository as AdRepositoryImpl).interstitialStates()) {
    private val itemsProvider: MergeContactItemsProvider = mergeContactItemsProvider
    private val adRepositoryImpl: AdRepositoryImpl = adRepository as AdRepositoryImpl
    val contactItems = SnapshotStateList<ListHeader>()
    /**
     * The UI state wraps this same list instance, so items added to contactItems show through the
     * state without building a new state object.
     */
    private val contactItemsState: VelriTiaUiState = VelriTiaUiState(contactItems)
    init {
        adRepositoryImpl.countInterstitialEvent(AdModule.CONTACTS)
        viewModelScope.launch { MergeOptionsLoader(this@VelriTiaViewModel).load() }
    }
    override fun createInitialState(): VelriTiaUiState {
        return contactItemsState
    }
    override fun onAdDisplayed() {
        resetAdState()
    }
    override fun onAdSubscribed() {
        // LOAD is reported only when an interstitial is already ready at subscription; otherwise
        // nothing is reported.
        if (adRepositoryImpl.isAdReady(AdModule.CONTACTS, AdType.INTERSTITIAL)) {
            reportAdState(LoadState.LOAD)
        }
    }
    fun requestAction() {
        // The action is stored before the branch, so navigation is pending in both the ad and the
        // no-ad case.
        pendingAction = { sendEvent { NavigateNext } }
        if (adRepositoryImpl.isAdReady(AdModule.CONTACTS, AdType.INTERSTITIAL)) {
            emitAdState(LoadState.DISPLAY)
        } else {
            resetAdState()
        }
    }
}
