/*
 * Runs as a no-argument callback on the active subscription screen and picks its work from mode.
 * With 0 it publishes the shown subscription's id through the view model's live event. With any
 * other value it swaps in the How it works screen, which Back can undo.
 */
package app.provider

import android.view.View
import android.view.ViewGroup
import com.zalrozo.beam.subscription.ui.screen.active.ActiveSubscriptionFragment
import com.zalrozo.beam.subscription.ui.screen.how.HowItWorksFragment

class ActiveSubscriptionAction(
    val fragment: ActiveSubscriptionFragment,
    val mode: Int // 0 = publish the current subscription id, anything else = open How it works
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            // Publishes nothing when the UI state's data is not a ScreenProvider.
            0 -> {
                (fragment.viewModel.getUiState().value.subscriptionInfo.data as? ScreenProvider)?.screen?.id?.let { id ->
                    fragment.viewModel.liveEvent.setValue(id)
                }
            }

            else -> {
                // The navigator is lateinit; reading it fails early if it was never injected
                fragment.subscriptionRouter
                val manager = fragment.parentFragmentManager
                // The target container is the id of this view's parent unless a parent_container
                // argument is present. For example, an argument of 42 wins over a parent id of 7.
                val containerId = (fragment.view as ViewGroup).parent.let {
                    (it as View).id.let { defaultId ->
                        fragment.arguments?.getInt("parent_container", defaultId)
                            ?: defaultId
                    }
                }
                val transaction = manager.beginTransaction()
                transaction.replace(containerId, HowItWorksFragment())
                // A null back stack name lets Back pop this replacement but not by name.
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }
}
