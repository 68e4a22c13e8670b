/*
 * Collects two different flows for SubscriptionFragment, with the flow chosen by kind. Kind 0
 * receives SubscriptionUiState values from uiState2 and updates the trial screen, the skip label
 * and the back navigation. Any other kind receives PurchasingProduct values from purchaseChannel
 * and starts the billing flow. SubscriptionEventsObserver creates kind 0 and
 * SubscriptionProductObserver creates kind 1; a value of the wrong type fails the cast with
 * ClassCastException.
 */
package app.subscription

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.action.PurchasingProduct
import app.ui.view.setRoundedBackground
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import com.zalrozo.beam.subscription.ui.screen.trial.SubscriptionTrialFragment
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionEventHandler(
    private val fragment: SubscriptionFragment,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as SubscriptionUiState
                // When showTrial is set, the trial fragment replaces this one in the parent
                // container, and the transaction goes on the back stack so that back returns here.
                // Otherwise the suggestion switch is unchecked.
                if (state.showTrial) {
                    // Opening the trial screen requires an initialized navigator
                    checkNotNull(this.fragment.adapterHolder)
                    val manager = this.fragment.parentFragmentManager
                    val containerId = this.fragment.getParentContainerId()
                    // The trial screen receives the selected product id, which is null when no
                    // product is selected, and the parent container id under parent_container.
                    val arguments = bundleOf(
                        "selected_product_id" to this.fragment.viewModel.uiState.value.selectedSubscriptionProduct?.id
                    )
                    arguments.putInt("parent_container", containerId)
                    val trialFragment: Fragment = SubscriptionTrialFragment()
                    trialFragment.arguments = arguments
                    val transaction = manager.beginTransaction()
                    transaction.replace(containerId, trialFragment)
                    transaction.addToBackStack(null)
                    transaction.commit()
                } else {
                    this.fragment.binding!!.suggestionView.uncheckSwitch()
                }
                // The skip label gets a rounded background sized by the dp_16 dimension on every
                // state, and it is visible only while showSkip is true.
                val dimension = this.fragment.requireContext().resources.getDimension(R.dimen.dp_16)
                this.fragment.binding!!.lblSkip.setRoundedBackground(
                    dimension,
                    colorRes = R.color.color_gray_opaque_92
                )
                this.fragment.binding!!.lblSkip.setVisibility(if (state.showSkip) View.VISIBLE else View.GONE)
                if (state.showBack) {
                    // Back navigation from the title runs SubscriptionDismissLambda kind 1, which
                    // presses back on the activity.
                    this.fragment.binding!!.titleView.showBackNavigation(
                        SubscriptionDismissLambda(this.fragment, 1)
                    )
                } else {
                    this.fragment.binding!!.titleView.hideBackNavigation()
                }
            }
            else -> {
                val purchasingProduct = value as PurchasingProduct
                // Billing needs the fragment's activity, so this must run while the fragment is
                // attached; requireActivity throws otherwise.
                this.fragment.featureProvider.launchBillingFlow2(
                    this.fragment.requireActivity(),
                    purchasingProduct
                )
            }
        }
    }
}
