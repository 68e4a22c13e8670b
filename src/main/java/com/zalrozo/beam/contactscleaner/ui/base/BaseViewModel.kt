/*
 * Keeps a screen's state in a state flow seeded from getInitialState and sends one-off events
 * through a shared flow.
 */
package com.zalrozo.beam.contactscleaner.ui.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BaseViewModel<UI_STATE, UI_EVENT> : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nobody collects is lost.
     */
    private val eventFlow = MutableSharedFlow<UI_EVENT>()

    /**
     * Lazy so getInitialState runs on first use, after subclass fields exist. Called from the
     * constructor, it would see those fields uninitialized.
     */
    private val uiStateHolder: MutableStateFlow<UI_STATE> by lazy {
        MutableStateFlow(getInitialState())
    }

    fun getUiState(): StateFlow<UI_STATE> = uiStateHolder.asStateFlow()

    fun updateUiState(newState: UI_STATE.() -> UI_STATE) {
        uiStateHolder.value = getUiState().value.newState()
    }

    abstract fun getInitialState(): UI_STATE

    fun getEvents(): SharedFlow<UI_EVENT> = eventFlow.asSharedFlow()

    suspend fun sendEvent(block: () -> UI_EVENT) {
        eventFlow.emit(block())
    }
}
