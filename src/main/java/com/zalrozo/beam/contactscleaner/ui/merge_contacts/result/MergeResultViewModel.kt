/*
 * Decides what follows the merge result screen. Ads are preloaded on the IO dispatcher when the
 * view model is created. On Continue or Resume, an interstitial event is counted, and then one of
 * two things happens. If an interstitial is ready, the UI state is switched to LOAD. Otherwise a
 * Continue event is sent right away through the stored showAdAction.
 */
package com.zalrozo.beam.contactscleaner.ui.merge_contacts.result

import androidx.lifecycle.viewModelScope
import contacts.ContactsResultEvent
import contacts.ContactsUiState
import com.zalrozo.beam.contactscleaner.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import adstate.LoadState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ad.AdType as AdFormat
import w8.AdType
import ads.AdRepository

@HiltViewModel
class MergeResultViewModel @Inject constructor(
    private val adRepository: AdRepository,
) : BaseViewModel<ContactsUiState, ContactsResultEvent>() {

    override fun getInitialState(): ContactsUiState = ContactsUiState()

    /**
     * Reassigned on every Continue or Resume. Invoking it sends Continue on viewModelScope.
     */
    private var showAdAction: (() -> Unit)? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            adRepository.preloadAds()
        }
    }

    fun handleEvent(sourceEvents: ContactsResultEvent) {
        when (sourceEvents) {
            is ContactsResultEvent.Continue, ContactsResultEvent.Resume ->
                adRepository.countInterstitialEvent(AdType.CONTACTS).also {
                    showAdAction = { viewModelScope.launch { sendEvent { ContactsResultEvent.Continue } } }
                    // With an interstitial ready the UI is told to show it, otherwise the action runs directly
                    if (adRepository.isAdReady(AdType.CONTACTS, AdFormat.INTERSTITIAL)) {
                        // copy changes only loadState and keeps the rest of the current state.
                        updateUiState { copy(loadState = LoadState.LOAD) }
                    } else {
                        // Cannot fail, because showAdAction was assigned just above.
                        requireNotNull(showAdAction).invoke()
                    }
                }

            else -> Unit
        }
    }
}
