/*
 * Picks which view-model flow feeds a ContactsFlowCollector based on the feature argument: the
 * raw-contacts feature collects otherResponse with direction 0, and every other feature collects
 * contactsResponse with direction 1.
 */
package analyzing

import com.zalrozo.beam.contactscleaner.ui.analyzing.AnalyzingFragment
import com.zalrozo.beam.contactscleaner.util.CCFeatures

class ContactsCollectionLauncher(
    private val fragment: AnalyzingFragment
) {
    /**
     * Must run in a coroutine; collect suspends here for as long as the chosen flow keeps
     * emitting.
     */
    public suspend operator fun invoke(): Unit {
        if (fragment.navArgs.feature != CCFeatures.RAW_CONTACTS_SCREEN) {
            fragment.viewModel.contactsResponse.collect(
                ContactsFlowCollector(
                    fragment,
                    1
                )
            )
        } else {
            fragment.viewModel.otherResponse.collect(
                ContactsFlowCollector(
                    fragment,
                    0
                )
            )
        }
    }
}
