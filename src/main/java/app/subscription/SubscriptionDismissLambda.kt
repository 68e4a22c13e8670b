/*
 * No-argument callback chosen by kind. Kind 0 silences the purchase event (keeping
 * USER_NOT_SIGNED_IN), marks dialogShown and restores purchases. Any other kind only presses back
 * on the activity; SubscriptionEventHandler uses kind 1 for the title's back navigation.
 */
package app.subscription

import app.placeholder.PurchaseEvent
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment

class SubscriptionDismissLambda(
    private val fragment: SubscriptionFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                this.fragment.viewModel.purchaseEvent =
                    if (this.fragment.viewModel.purchaseEvent != PurchaseEvent.USER_NOT_SIGNED_IN) {
                        PurchaseEvent.SILENCE
                    } else {
                        this.fragment.viewModel.purchaseEvent
                    }
                // dialogShown must be set before restoring, so that when the renderer later sees
                // an Active subscription it shows the result dialog instead of replacing the
                // fragment.
                this.fragment.dialogShown = true
                this.fragment.viewModel.restorePurchases()
            }
            else -> {
                this.fragment.requireActivity().onBackPressed()
            }
        }
    }
}
