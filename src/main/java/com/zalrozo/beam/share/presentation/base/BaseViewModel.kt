package com.zalrozo.beam.share.presentation.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * An abstract base class for ViewModels that are typed by their UI state, UI events and ad events.
 *
 * @param UI_STATE The type of the state model for the UI.
 * @param UI_EVENT The type of the events sent to the UI.
 * @param AD_EVENT The type of the events related to ads.
 */
 abstract class BaseViewModel<UI_STATE, UI_EVENT, AD_EVENT> : ViewModel() {

    init {
        MutableSharedFlow<UI_EVENT>(replay = 0)
        Channel<AD_EVENT>()
    }

    /**
     * Lazy initialization of the UI state.
     * This defers creation until first access.
     */
    private val uiStateLazy = lazy {
        // createInitialState runs on the first access of uiStateLazy, not during construction.
        // This lets subclass overrides rely on their own fields already being set.
        MutableStateFlow(createInitialState())
    }

    fun getUiState(): MutableStateFlow<UI_STATE> = uiStateLazy.value

    abstract fun createInitialState(): UI_STATE
}
