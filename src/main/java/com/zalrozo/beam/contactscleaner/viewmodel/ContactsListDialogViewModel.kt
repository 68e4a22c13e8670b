/*
 * Hilt-injected view model that takes the contacts library and a coroutine dispatcher as plain
 * constructor parameters, so it keeps neither of them as a property; its init only builds an
 * initial state flow.
 */
package com.zalrozo.beam.contactscleaner.viewmodel

import androidx.lifecycle.ViewModel
import contactslibrary.AppContactsLibrary
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import state.ContactsListState

@HiltViewModel
class ContactsListDialogViewModel  @Inject constructor(
    appContactsLibrary: AppContactsLibrary,
    ioDispatcher: CoroutineDispatcher,
) : ViewModel() {



    init {
        // Builds the initial list state flow; the result is not kept
        MutableStateFlow(ContactsListState.Initial).asStateFlow()
    }
}
