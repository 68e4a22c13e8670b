/*
 * Collects the view model's events, handing each to a kind-0 FragmentEventCollector for
 * navigation.
 */
package app.velritia

import com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.SelectionOptionVelriTiaFragment

class ObserveNavigationEvents(private val fragment: SelectionOptionVelriTiaFragment) {
    suspend fun observe() {
        fragment.viewModel.events.collect(FragmentEventCollector(fragment, 0))
    }
}
