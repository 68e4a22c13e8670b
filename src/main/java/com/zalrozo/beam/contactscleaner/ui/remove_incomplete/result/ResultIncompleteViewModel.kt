/*
 * Provides the result screen's state, starting from a ContactsUiState with a count of zero, and
 * starts preloading ads as soon as it is created.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.result

import ads.AdRepository
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.contactscleaner.ui.base.BaseViewModel
import contacts.ContactsResultEvent
import contacts.ContactsUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultIncompleteViewModel(
    private val adRepository: AdRepository
) : BaseViewModel<ContactsUiState, ContactsResultEvent>() {

    private val initialState = ContactsUiState(0)

    init {
        // Runs off the main thread in viewModelScope, so preloading is cancelled when the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            adRepository.preloadAds()
        }
    }

    override fun getInitialState(): ContactsUiState = initialState

}
