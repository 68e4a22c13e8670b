package com.zalrozo.beam.contactscleaner.ui.merge_contacts.result

import androidx.lifecycle.viewModelScope
import bc.ContactsResultEvent
import bc.ContactsUiState
import com.zalrozo.beam.contactscleaner.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ff.LoadState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import w8.AdFormat
import w8.AdType
import x8.AdRepository

@HiltViewModel
class MergeResultViewModel @Inject constructor(
    private val adRepository: AdRepository,
) : BaseViewModel<ContactsUiState, ContactsResultEvent>() {

    override val initialState: ContactsUiState = ContactsUiState()

    private var showAdAction: (() -> Unit)? = null

    init {
        // Ads are initialized once per ViewModel, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            adRepository.initializeAds(AdType.CONTACTS)
        }
    }

    fun handleEvent(sourceEvents: ContactsResultEvent) {
        // Continue and Resume take the same path. All other events are ignored.
        when (sourceEvents) {
            is ContactsResultEvent.Continue, ContactsResultEvent.Resume ->
                adRepository.loadAd(AdType.CONTACTS).also {
                    showAdAction = { viewModelScope.launch { adRepository.showInterstitialAd() } }
                    // With an interstitial ready the UI is told to show it, otherwise the action runs directly
                    if (adRepository.isAdLoaded(AdType.CONTACTS, AdFormat.INTERSTITIAL)) {
                        updateUiState { it.copy(loadState = LoadState.LOAD) }
                    } else {
                        // showAdAction was assigned just above, so it is not null here.
                        requireNotNull(showAdAction).invoke()
                    }
                }

            else -> Unit
        }
    }
}
