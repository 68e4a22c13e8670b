/*
 * Reacts to a finish request from the result screen by asking the ad repository to load an
 * interstitial for contacts. If that ad is already available, the state's loadState becomes LOAD;
 * otherwise the stored pending action starts loadAds on the UI state. The same ContactsUiState
 * instance serves as the initial state and begins observing events on the IO dispatcher when the
 * view model is created.
 */
package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.result

import androidx.lifecycle.viewModelScope
import contacts.ContactsResultEvent
import contacts.ContactsUiState
import com.zalrozo.beam.contactscleaner.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import adstate.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ad.AdType as AdFormat
import ad.AdModule as AdType
import repository.AdRepository

@HiltViewModel
class ElvaTiaResultViewModel @Inject constructor(
    internal val adRepository: AdRepository
) : BaseViewModel<ContactsUiState, ContactsResultEvent>() {
    val uiState = ContactsUiState()
    private var pendingAction: (() -> Unit)? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            uiState.observeEvents(this@ElvaTiaResultViewModel)
        }
    }

    override fun getInitialState(): ContactsUiState = uiState

    fun handleEvent(event: ContactsResultEvent) {
        when (event) {
            is ContactsResultEvent.Loaded,
            ContactsResultEvent.Empty -> {
                adRepository.loadAd(AdType.CONTACTS, AdFormat.INTERSTITIAL)

                // The action is replaced on each handled event and runs only when no ad is ready.
                pendingAction = {
                    viewModelScope.launch {
                        uiState.loadAds(this@ElvaTiaResultViewModel)
                    }
                }

                val isReady = adRepository.isAdAvailable(
                    AdType.CONTACTS,
                    AdFormat.INTERSTITIAL
                )

                if (isReady) {
                    updateUiState { copy(loadState = LoadState.LOAD) }
                } else {
                    // requireNotNull cannot fail here, because pendingAction was assigned just
                    // above.
                    requireNotNull(pendingAction).invoke()
                }
            }
            else -> Unit
        }
    }
}
