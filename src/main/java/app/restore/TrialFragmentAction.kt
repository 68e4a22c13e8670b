/*
 * Runs one of two fragment actions as a no-argument function. Kind 0 restores purchases, and any
 * other kind immediately pops the parent fragment back stack.
 */
package app.restore

import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment

class TrialFragmentAction(private val fragment: SubscriptionTrialFragment, private val kind: Int) :
    () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> fragment.viewModel.restorePurchases()
            else -> fragment.parentFragmentManager.popBackStackImmediate()
        }
    }
}
