/*
 * Runs the ad step of the duplicate-removal result screen. It preloads ads on creation and, when
 * the screen or the continue step asks, counts the interstitial. It then either marks the UI state
 * as loading, when a contacts interstitial is ready, or at once emits a Continue event on effect.
 * The UI state starts from a default ContactsUiState.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_duplicates.result

import androidx.lifecycle.viewModelScope
import contacts.ContactsResultEvent
import contacts.ContactsUiState
import com.zalrozo.beam.contactscleaner.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import dagger.hilt.android.lifecycle.HiltViewModel
import adstate.LoadState
import javax.inject.Inject
import kotlinx.coroutines.launch
import ad.AdType as AdFormat
import w8.AdType
import ads.AdRepository

@HiltViewModel
class ResultDuplicateViewModel @Inject constructor(
    private val adRepository: AdRepository
) : BaseViewModel<ContactsUiState, ContactsResultEvent>() {

    /**
     * Set on each interstitial request to a lambda that sends Continue; it is invoked here only
     * when no ad is ready.
     */
    private var pendingLoadAction: (() -> Unit)? = null

    private val initialState = ContactsUiState()

    /** What the result dialog acts on: an event once its continue step is done (it closes). */
    val effect get() = getEvents()

    private fun loadContacts() = adRepository.preloadAds()

    private suspend fun refreshContacts() = sendEvent { ContactsResultEvent.Continue }

    override fun getInitialState() = initialState

    init {
        // Unconfined starts the preload in the caller's thread until its first suspension, so it
        // begins while the view model is being built.
        viewModelScope.launch(Dispatchers.Unconfined) { loadContacts() }
    }

    fun dispatchEvent(sourceEvents: ContactsResultEvent) {
        when (sourceEvents) {
            is ContactsResultEvent.ShowInterstitialAd, ContactsResultEvent.Continue -> showInterstitialWithStatistics()
            else -> Unit
        }
    }

    private fun showInterstitialWithStatistics() {
        adRepository.countInterstitialEvent(AdType.CONTACTS)
        pendingLoadAction = { viewModelScope.launch { refreshContacts() } }
        val adLoaded = adRepository.isAdReady(AdType.CONTACTS, AdFormat.INTERSTITIAL)
        // With an ad ready, only loadState changes to LOAD and the other fields are copied;
        // pendingLoadAction stays stored and is not run here.
        if (adLoaded) {
            updateUiState(LoadingStateUpdater)
        } else {
            requireNotNull(pendingLoadAction).invoke()
        }
    }

    private object LoadingStateUpdater : (ContactsUiState) -> ContactsUiState {
        override fun invoke(state: ContactsUiState): ContactsUiState {
            return state.copy(loadState = LoadState.LOAD)
        }
    }
}
