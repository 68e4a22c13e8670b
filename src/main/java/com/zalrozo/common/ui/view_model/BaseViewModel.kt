/*
 * Base for screen view models that hold one state flow and one event flow. State is built lazily
 * from initialize() and changed through updateState. Events go out through a shared flow with a
 * one-slot buffer that drops the oldest event when full.
 */
package com.zalrozo.common.ui.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class BaseViewModel<UI_STATE, UI_EVENT>(replay: Int) : ViewModel() {

    constructor() : this(0)

    /**
     * With replay 0 and no collector, events are discarded. Because of DROP_OLDEST, tryEmit never
     * fails and emit never suspends.
     */
    val eventFlow = MutableSharedFlow<UI_EVENT>(replay, 1, BufferOverflow.DROP_OLDEST)

    // Created on first access from the subclass's initial state.
    val stateFlow: Lazy<MutableStateFlow<UI_STATE>> = lazy { MutableStateFlow(initialize()) }

    suspend fun emitEvent(event: () -> UI_EVENT) = eventFlow.emit(event())

    fun sendEvent(event: () -> UI_EVENT) {
        eventFlow.tryEmit(event())
    }

    fun asState(): StateFlow<UI_STATE> = stateFlow.value.asStateFlow()

    fun currentState(): UI_STATE = stateFlow.value.value

    /** The screen's events as live data, for a fragment that observes them with its view's lifecycle. */
    val uiEvent: LiveData<UI_EVENT> by lazy { eventFlow.asLiveData() }

    abstract fun initialize(): UI_STATE

    fun updateState(newState: UI_STATE.() -> UI_STATE) {
        // update may run the lambda more than once if the state changes concurrently, so newState
        // should have no side effects.
        stateFlow.value.update {
            newState(it)
        }
    }
}
