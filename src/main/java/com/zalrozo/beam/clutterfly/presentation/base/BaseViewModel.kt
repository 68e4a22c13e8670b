/*
 * Serves as the base for view models that supply their starting UI state through
 * createInitialState, which is evaluated once and on demand.
 */
package com.zalrozo.beam.clutterfly.presentation.base

import androidx.lifecycle.ViewModel
import app.ui.shared.ScreenComposables

abstract class BaseViewModel<UI_STATE, UI_EVENT>() : ViewModel() {

	init {
		// The created event flow is not kept.
		ScreenComposables.mutableSharedFlow<UI_EVENT>()
	}

	abstract fun createInitialState(): UI_STATE

	/**
	 * The initial state is lazy because subclass property initializers have not run while this
	 * base constructor executes, so an eager call could read them unset.
	 */
	val lazyState: Lazy<UI_STATE> = lazy {
		createInitialState()
	}
}
