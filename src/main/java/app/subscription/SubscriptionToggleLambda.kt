/*
 * Single-argument callback chosen by kind. Kind 0 takes a Boolean and writes it as showTrial into
 * uiState2, after silencing the purchase event unless it is USER_NOT_SIGNED_IN. Any other kind
 * takes a SubscriptionListItem and selects that plan. An argument of the wrong type throws
 * ClassCastException.
 */
package app.subscription

import app.subscription.model.SubscriptionListItem
import app.placeholder.PurchaseEvent
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment
import kotlinx.coroutines.flow.update

class SubscriptionToggleLambda(
    private val fragment: SubscriptionFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val showTrial = p1 as Boolean
                this.fragment.viewModel.purchaseEvent =
                    if (this.fragment.viewModel.purchaseEvent != PurchaseEvent.USER_NOT_SIGNED_IN) {
                        PurchaseEvent.SILENCE
                    } else {
                        this.fragment.viewModel.purchaseEvent
                    }
                // The new showTrial value reaches SubscriptionEventHandler kind 0, which then
                // opens the trial screen or unchecks the switch.
                this.fragment.viewModel.uiState2.update { it.copy(showTrial = showTrial) }
            }
            else -> {
                val item = p1 as SubscriptionListItem
                this.fragment.viewModel.selectPlan(item)
            }
        }
    }
}
