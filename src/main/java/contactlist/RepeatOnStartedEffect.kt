/*
 * While the fragment is at least STARTED, collects the view model's refreshChannel and
 * deleteChannel in two child coroutines. Each hands its items to a ContactListFlowCollector tagged
 * 0 or 1. repeatOnLifecycle cancels both when the fragment stops and relaunches them on the next
 * start.
 */
package contactlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListFragment
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class RepeatOnStartedEffect(
    private val fragment: ContactListFragment
) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                with(
                    ContactListFragment.getViewModel(fragment)
                ) {
                    // receiveAsFlow takes elements out of the channel, so each element is received
                    // only once.
                    this.refreshChannel.receiveAsFlow()
                        .collect(ContactListFlowCollector(fragment, 0))
                }
            }
            launch {
                with(
                    ContactListFragment.getViewModel(fragment)
                ) {
                    this.deleteChannel.receiveAsFlow()
                        .collect(ContactListFlowCollector(fragment, 1))
                }
            }
        }
    }
}
