/*
 * Forwards each ON_RESUME of the observed lifecycle owner to the consent view model as
 * ConsentScreenAction.OnResume, and ignores every other lifecycle event.
 */
package com.zalrozo.beam.clutterfly.presentation.consent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import consent.ConsentScreenAction

internal class ConsentScreenLifecycleObserver(
    private val viewModel: ConsentScreenViewModel,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // This fires on every resume, not only the first.
        if (event == Lifecycle.Event.ON_RESUME) {
            val oldState = ConsentScreenAction.OnResume
            viewModel.onAction(oldState)
        }
    }
}
