/*
 * Runs a consent update for the main view model's current consent state, on the context that the
 * state's dispatcher key selects.
 */
package app.mainfragment

import com.zalrozo.beam.contactscleaner.ui.main.MainViewModel
import consent.ConsentState
import consent.ConsentUpdateBlock
import dispatchers.ContextProvider
import switching.ContextSwitcher

class ConsentUpdateCoroutine(
    private val viewModel: MainViewModel,
    private val source: Boolean,
) {
    suspend operator fun invoke() {
        // Throws if the flow's value is not a ConsentState.
        val state = viewModel.appContactsLibrary.consentStateFlow.value as ConsentState
        ContextSwitcher.withContext(ContextProvider.contextFor(state.dispatcherKey), ConsentUpdateBlock(state, source))
    }
}
