package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.result

import androidx.lifecycle.viewModelScope
import state.ContactsResultEvent
import state.ContactsUiState
import com.zalrozo.beam.contactscleaner.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import loading.LoadState
import kotlinx.coroutines.launch
import ads.AdFormat
import ads.AdType
import repository.AdRepository

@HiltViewModel
class ElvaTiaResultViewModel @Inject constructor(
    private val adRepository: AdRepository
) : BaseViewModel<ContactsUiState, ContactsResultEvent>() {
    val uiState = ContactsUiState()
    private var pendingAction: (() -> Unit)? = null

    init {
        // Started once per view model, so it outlives fragment view recreation.
        viewModelScope.launch(cz.w0_2.IO) {
            uiState.observeEvents(this@ElvaTiaResultViewModel)
        }
    }

    override val initialState: ContactsUiState
        get() = uiState

    fun handleEvent(event: ContactsResultEvent) {
        when (event) {
            is ContactsResultEvent.Loaded,
            ContactsResultEvent.Empty -> {
                // The load is requested before readiness is checked.
                adRepository.loadAd(AdType.CONTACTS)

                // Assigned just before use, so requireNotNull below never fails.
                pendingAction = {
                    viewModelScope.launch {
                        uiState.loadAds(this@ElvaTiaResultViewModel)
                    }
                }

                val isReady = adRepository.isAdReady(
                    type = AdType.CONTACTS,
                    format = AdFormat.INTERSTITIAL
                )

                // A ready interstitial moves the state to LOAD; otherwise the ads path in uiState
                // runs at once.
                if (isReady) {
                    updateUiState { copy(loadState = LoadState.LOAD) }
                } else {
                    requireNotNull(pendingAction).invoke()
                }
            }
            else -> Unit
        }
    }
}
