/*
 * While the fragment is at least RESUMED, starts two sibling coroutines: one runs contacts
 * collection, and the other feeds the loading flow or the busy flow into a ContactsFlowCollector.
 * repeatOnLifecycle cancels both when the fragment drops below RESUMED and restarts them when it
 * returns.
 */
package analyzing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalrozo.beam.contactscleaner.ui.analyzing.AnalyzingFragment
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import kotlinx.coroutines.launch

class AnalyzingLifecycleLauncher(
    private val fragment: AnalyzingFragment,
) {
    suspend operator fun invoke() = fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        launch {
            ContactsCollectionLauncher(fragment)()
        }

        launch {
            // The raw contacts screen watches busy with 2; every other feature watches loading
            // with 3.
            if (fragment.navArgs.feature != CCFeatures.RAW_CONTACTS_SCREEN) {
                fragment.viewModel.loading.collect(ContactsFlowCollector(fragment, 3))
            } else {
                fragment.viewModel.busy.collect(ContactsFlowCollector(fragment, 2))
            }
        }
    }
}
