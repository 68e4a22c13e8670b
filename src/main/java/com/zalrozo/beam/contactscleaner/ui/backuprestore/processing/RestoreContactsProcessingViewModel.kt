/*
 * Turns the contact restore screen's result events into a single Completed event for the UI. When
 * a restore starts, it also counts an interstitial event and checks whether an ad is ready. State
 * goes out through the inherited state flow and events through the inherited event stream. Ads are
 * preloaded on an IO coroutine as soon as the model is created.
 */
package com.zalrozo.beam.contactscleaner.ui.backuprestore.processing

import androidx.lifecycle.viewModelScope
import contacts.ContactsEvent
import contacts.ContactsResultEvent
import contacts.ContactsUiState
import com.zalrozo.beam.contactscleaner.ui.base.BaseViewModel
import adstate.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ad.AdType as AdFormat
import w8.AdType
import ads.AdRepository

class RestoreContactsProcessingViewModel(
    private val adRepository: AdRepository
) : BaseViewModel<ContactsUiState, ContactsEvent>() {

    /**
     * Set on each Start to an action that launches a coroutine emitting Completed. It is public
     * and never cleared here, so code outside can invoke it later or again.
     */
    var pendingLoadAction: (() -> Unit)? = null

    /**
     * The base class reads this once, lazily, as its first state.
     */
    private val uiState = ContactsUiState()

    init {
        viewModelScope.launch(Dispatchers.IO) { adRepository.preloadAds() }
    }

    override fun getInitialState(): ContactsUiState {
        return uiState
    }

    fun handleResultEvent(resultEvents: ContactsResultEvent) {
        when (resultEvents) {
            is ContactsResultEvent.Start -> {
                adRepository.countInterstitialEvent(AdType.CONTACTS)
                pendingLoadAction = {
                    viewModelScope.launch { sendEvent { ContactsEvent.Completed } }
                }
                // With an interstitial ready the UI shows it first; otherwise loading starts right away
                if (adRepository.isAdReady(AdType.CONTACTS, AdFormat.INTERSTITIAL)) {
                    updateUiState { copy(loadState = LoadState.LOAD) }
                } else {
                    pendingLoadAction?.invoke() ?: throw IllegalArgumentException("Required value was null.")
                }
            }

            ContactsResultEvent.Continue, ContactsResultEvent.NavigateBack -> {
                viewModelScope.launch {
                    sendEvent { ContactsEvent.Completed }
                }
            }

            else -> Unit
        }
    }

}
