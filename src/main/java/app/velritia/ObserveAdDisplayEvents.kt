/*
 * Collects the view model's uiStateFlow, handing each value to a kind-1 FragmentEventCollector for
 * ad handling.
 */
package app.velritia

import com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.SelectionOptionVelriTiaFragment

class ObserveAdDisplayEvents(private val fragment: SelectionOptionVelriTiaFragment) {
    suspend fun observe() {
        fragment.viewModel.uiStateFlow.collect(FragmentEventCollector(fragment, 1))
    }
}
