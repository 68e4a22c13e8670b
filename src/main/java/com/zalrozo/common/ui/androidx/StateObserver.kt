package com.zalrozo.common.ui.androidx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.MutableState as MutableValue

/**
 * [StateObserver] listens to the lifecycle events, and updates the [state]
 */
private class StateObserver(private val state: MutableValue<Lifecycle.Event>) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        state.value = event
    }
}
