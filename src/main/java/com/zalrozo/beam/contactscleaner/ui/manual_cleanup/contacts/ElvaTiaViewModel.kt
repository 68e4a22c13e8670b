/*
 * Loads one of three contact sets from AppContactsLibrary on the injected dispatcher and publishes
 * the result through deleteState. deleteState starts at Idle and becomes Loaded, and each later
 * load replaces the previous value. logEvent passes analytics events to EventLogger.
 */
package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.contacts

import analytics.EventLogger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import contacts.AppContactsLibrary

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import util.DeleteState

@HiltViewModel
class ElvaTiaViewModel @Inject constructor(
    private val eventLogger: EventLogger,
    private val appContactsLibrary: AppContactsLibrary,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Kept private so only this class can write it; observers get the read-only view below.
     */
    private val _deleteState: MutableStateFlow<DeleteState> =
        MutableStateFlow(DeleteState.Idle)
    val deleteState: StateFlow<DeleteState> =
        _deleteState.asStateFlow()

    fun logEvent(name: String, parameters: Map<String, String>) {
        // Runs on viewModelScope, so pending logging is cancelled when the view model is cleared.
        viewModelScope.launch {
            eventLogger.logEvent(name, parameters)
        }
    }

    fun duplicateFullNameAction() {
        // MutableStateFlow accepts writes from the IO thread. If loads overlap, the one that
        // finishes last sets the final value.
        viewModelScope.launch(ioDispatcher) {
            _deleteState.value = DeleteState.Loaded(appContactsLibrary.getDuplicateFullNameContacts())
        }
    }

    fun duplicateNumberAction() {
        viewModelScope.launch(ioDispatcher) {
            _deleteState.value = DeleteState.Loaded(appContactsLibrary.getDuplicateNumberContacts())
        }
    }

    /**
     * Despite its name, this does one load of the given account's contacts, the same way as the
     * two actions above.
     */
    fun startListener(accountName: String) {
        viewModelScope.launch(ioDispatcher) {
            _deleteState.value = DeleteState.Loaded(appContactsLibrary.getAccountContacts(accountName))
        }
    }
}
