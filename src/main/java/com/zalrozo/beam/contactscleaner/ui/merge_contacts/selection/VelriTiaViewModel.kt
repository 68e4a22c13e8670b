package com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection

import app.mainfragment.ActionLambda
import ad.AdModule
import ad.AdType
import addata.AdRepositoryImpl
import adrepository.AdRepository
import adstate.LoadState
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import velritia.MergeContactItemsProvider
import velritia.MergeContactItemsProviderImpl
import velritia.VelriTiaLoader
import app.velritia.VelriTiaUiState
import u1.w_2
import u6.f_2
import app.navigation.UiEvent
import z8.a_2

/**
 * The repository is cast to AdRepositoryImpl here and below; passing any other AdRepository throws
 * ClassCastException during construction.
 */
class VelriTiaViewModel(
    mergeContactItemsProvider: MergeContactItemsProviderImpl,
    adRepository: AdRepository,
) : BaseAdViewModel<VelriTiaUiState, UiEvent>(0, (adRepository as AdRepositoryImpl).adEvents(), null, 11) {
    private val itemsProvider: MergeContactItemsProvider = mergeContactItemsProvider
    private val adRepositoryImpl: AdRepositoryImpl = adRepository as AdRepositoryImpl
    private val itemList = w_2()
    private val contactItemsState: VelriTiaUiState = VelriTiaUiState(itemList)
    init {
        // Counted once per view model instance, before contact loading starts.
        adRepositoryImpl.countInterstitialEvent(AdModule.CONTACTS)
        a_2.C(f_2.h1(this), null, null, VelriTiaLoader(this, null), 3)
    }
    /**
     * Always returns the same state object, which is built around itemList.
     */
    override fun createInitialState(): VelriTiaUiState {
        return contactItemsState
    }
    override fun onAdDisplayed() {
        resetAdState()
    }
    override fun onAdReset() {
        // Only moves to LOAD when an interstitial is ready; otherwise the ad state is left
        // unchanged.
        if (adRepositoryImpl.isAdReady(AdModule.CONTACTS, AdType.INTERSTITIAL)) {
            reportAdState(LoadState.LOAD)
        }
    }
    fun requestAction() {
        // The pending action is stored before the ad check, so it is in place whether the ad is
        // displayed or the state is reset.
        pendingAction = ActionLambda(this, 3)
        if (adRepositoryImpl.isAdReady(AdModule.CONTACTS, AdType.INTERSTITIAL)) {
            emitAdState(LoadState.DISPLAY)
        } else {
            resetAdState()
        }
    }
}
