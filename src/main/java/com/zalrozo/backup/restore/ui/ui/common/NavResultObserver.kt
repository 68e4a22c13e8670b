/*
 * Passes a result stored under a key in a back stack entry's saved state to the callback held in a
 * Compose State, checking on start and resume and unregistering on destroy.
 */
package com.zalrozo.backup.restore.ui.ui.common

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
class NavResultObserver(
	private val backStackEntry: NavBackStackEntry,
	private val key: String,
	private val onResultState: State<*>
) : LifecycleEventObserver {

	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		when (event) {
			// A pending result is delivered whenever the entry becomes visible again
			Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> {
				@Suppress("UNCHECKED_CAST")
				val onResult = onResultState.value as (Any) -> Unit
				val savedStateHandle = backStackEntry.savedStateHandle
				if (!savedStateHandle.contains(key)) return
				// Removing the key before calling back makes delivery one-shot: when ON_RESUME
				// follows ON_START, the second check finds nothing.
				val result = savedStateHandle.remove<Any>(key) as Any
				onResult(result)
			}

			Lifecycle.Event.ON_DESTROY -> {
				backStackEntry.lifecycle.removeObserver(this)
			}

			else -> Unit
		}
	}
}
