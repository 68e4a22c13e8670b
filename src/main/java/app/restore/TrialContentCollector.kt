/*
 * Pushes the trial card list from each ViewState into the fragment's trial view container by
 * calling setItems on it as a TrialViewContainer.
 */
package app.restore

import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment
import com.zalrozo.beam.subscription.ui.views.TrialViewContainer

class TrialContentCollector(private val fragment: SubscriptionTrialFragment) {
    suspend operator fun invoke(trialViewState: ViewState) {
        (fragment.binding.trialViewContainer as TrialViewContainer).setItems(trialViewState.trialContent)
    }
}
