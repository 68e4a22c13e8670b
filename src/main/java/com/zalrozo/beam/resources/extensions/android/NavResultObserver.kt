/*
 * Delivers a result stored under resultKey in a back-stack entry's SavedStateHandle to a callback
 * whenever the observed lifecycle starts or resumes. The callback is read from resultState at the
 * moment of delivery, so the latest lambda runs. On ON_DESTROY the observer detaches itself.
 */
package com.zalrozo.beam.resources.extensions.android

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

internal class NavResultObserver(
    private val backStackEntry: NavBackStackEntry,
    private val resultKey: String,
    private val resultState: State<(Any?) -> Unit>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val currentBackStackEntry = backStackEntry
        when (event) {
            // The value is removed from the handle once read, so it is delivered a single time.
            Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_START -> {
                val savedStateHandle = currentBackStackEntry.savedStateHandle
                val callback = resultState.value
                if (savedStateHandle.contains(resultKey)) {
                    // A key that is present but holds null throws a NullPointerException instead
                    // of reaching the callback.
                    val value = savedStateHandle.remove<Any>(resultKey)
                        ?: throw NullPointerException("null cannot be cast to non-null type T of com.zalrozo.beam.resources.extensions.android.NavControllerExtKt.navigateResult")
                    callback.invoke(value)
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // This detaches from backStackEntry's lifecycle, whichever owner sent the event.
                currentBackStackEntry.lifecycle.removeObserver(this)
            }
            else -> {
                /* other lifecycle events: no-op */
            }
        }
    }
}
