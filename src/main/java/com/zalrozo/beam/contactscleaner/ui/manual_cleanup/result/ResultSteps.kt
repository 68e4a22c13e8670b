package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.result

import adstate.LoadState
import contacts.ContactsResultEvent
import contacts.ContactsUiState
import kotlinx.coroutines.flow.first

// The manual cleanup result's steps, as its view model and fragment call them.

/** Waits for the interstitial that the view model asked for (LOAD) to close, then finishes. */
internal suspend fun ContactsUiState.observeEvents(viewModel: ElvaTiaResultViewModel) {
    viewModel.getUiState().first { it.loadState == LoadState.LOAD }
    viewModel.adRepository.interstitialStates().first { it == LoadState.CLOSED || it == LoadState.FAILED }
    loadAds(viewModel)
}

/** The interstitial (if any) is done: the dialog is told to close. */
internal suspend fun ContactsUiState.loadAds(viewModel: ElvaTiaResultViewModel) =
    viewModel.sendEvent { ContactsResultEvent.Continue }

/** Closes the dialog on the view model's event. */
internal suspend fun ElvaTiaResultViewModel.collectResults(fragment: ElvaTiaResultFragment) {
    getEvents().collect { fragment.dismiss() }
}
