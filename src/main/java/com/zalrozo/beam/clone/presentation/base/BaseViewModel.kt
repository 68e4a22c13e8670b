/*
 * Abstract ViewModel base that makes subclasses supply an initial state and exposes lazily created
 * uiState and uiEvents.
 */
package com.zalrozo.beam.clone.presentation.base

import androidx.lifecycle.ViewModel
import lazyinit.ViewModelLazyInitializer

abstract class BaseViewModel<UI_STATE : Any, UI_EVENT : Any> : ViewModel() {

    abstract fun getInitialState(): UI_STATE

    val uiState by lazy(ViewModelLazyInitializer(this, 0))
    val uiEvents by lazy(ViewModelLazyInitializer(this, 1))
}
