/*
 * Holds a read-only view state that starts at Initial and forwards analytics events to the
 * injected logger. The fragment subscribes to the state in onCreate and calls logEvent when delete
 * is clicked.
 */
package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import id.RemoveIncompleteViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineDispatcher as b_2
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import analytics.EventLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import rp.AppContactsLibrary

@HiltViewModel

class RemoveIncompleteViewModel @Inject constructor(
    private val eventLogger: EventLogger,
    private val appContactsLibrary: AppContactsLibrary,
    ioDispatcher: b_2
) : ViewModel() {
    private val ioDispatcher: CoroutineDispatcher = ioDispatcher
    /**
     * Exposed below only as a read-only StateFlow, so only this class can change the state.
     */
    private val mutableState: MutableStateFlow<RemoveIncompleteViewState> = MutableStateFlow(RemoveIncompleteViewState.Initial)
    val state: StateFlow<RemoveIncompleteViewState> = mutableState.asStateFlow()

    /**
     * Returns without waiting; the logging coroutine runs in viewModelScope and is cancelled if
     * the view model is cleared.
     */
    fun logEvent(name: String, parameters: Map<String, String>) {
        viewModelScope.launch {
            eventLogger.logEvent(name, parameters)
        }
    }
}
