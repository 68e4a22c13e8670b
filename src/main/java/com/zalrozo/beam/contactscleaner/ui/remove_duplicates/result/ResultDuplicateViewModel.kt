package com.zalrozo.beam.contactscleaner.ui.remove_duplicates.result

import androidx.lifecycle.viewModelScope
import bc.ContactsResultEvent
import bc.ContactsUiState
import com.zalrozo.beam.contactscleaner.ui.base.BaseViewModel
import cz.ViewModelDispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import ff.LoadState
import javax.inject.Inject
import kotlinx.coroutines.launch
import w8.AdFormat
import w8.AdType
import x8.AdRepository

@HiltViewModel
class ResultDuplicateViewModel @Inject constructor(
    private val adRepository: AdRepository
) : BaseViewModel() {

    private var pendingLoadAction: (() -> Unit)? = null

    private val initialState = ContactsUiState()

    override fun getInitialState() = initialState

    init {
        viewModelScope.launch(ViewModelDispatcher.unconfined) { loadContacts() }
    }

    fun dispatchEvent(sourceEvents: ContactsResultEvent) {
        // Both the screen-shown and continue events take the same ad path; any other event is
        // ignored.
        when (sourceEvents) {
            is ContactsResultEvent.ShowInterstitialAd, ContactsResultEvent.Continue -> showInterstitialWithStatistics()
            else -> Unit
        }
    }

    private fun showInterstitialWithStatistics() {
        adRepository.trackPlacement(AdType.CONTACTS)
        // The refresh is stored first: with a loaded interstitial only the loading state is set,
        // otherwise it runs immediately, so requireNotNull cannot fail.
        pendingLoadAction = { viewModelScope.launch { refreshContacts() } }
        val adLoaded = adRepository.isAdLoaded(AdType.CONTACTS, AdFormat.INTERSTITIAL)
        if (adLoaded) {
            updateUiState(LoadingStateUpdater)
        } else {
            requireNotNull(pendingLoadAction).invoke()
        }
    }

    /**
     * Only adLoadingState changes; copy keeps every other field.
     */
    private object LoadingStateUpdater : (ContactsUiState) -> ContactsUiState {
        override fun invoke(state: ContactsUiState): ContactsUiState {
            return state.copy(adLoadingState = LoadState.LOAD)
        }
    }
}
