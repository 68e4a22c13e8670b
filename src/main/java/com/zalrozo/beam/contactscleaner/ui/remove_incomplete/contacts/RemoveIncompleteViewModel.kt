package com.zalrozo.beam.contactscleaner.ui.remove_incomplete.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.e0_2
import dagger.hilt.android.lifecycle.HiltViewModel
import fz.b1_2
import fz.o0_2
import id.RemoveIncompleteViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher as b_2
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
    private val ioDispatcher: e0_2 = ioDispatcher
    /**
     * State starts as Initial before anything else is emitted.
     */
    private val mutableState: b1_2<RemoveIncompleteViewState> = MutableStateFlow(RemoveIncompleteViewState.Initial)
    val state: o0_2<RemoveIncompleteViewState> = mutableState.asStateFlow()

    fun logEvent(name: String, parameters: Map<String, String>) {
        // Launched in viewModelScope, so callers do not wait and logging is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            eventLogger.logEvent(name, parameters)
        }
    }
}
