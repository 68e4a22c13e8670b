/*
 * Handles clicks on the subscription screen, with the action chosen by kind: 0 starts a purchase
 * through the view model, and any other value triggers the activity's back press. Both branches
 * first set the view model's purchase event to SILENCE, unless it is USER_NOT_SIGNED_IN, which is
 * kept.
 */
package app.subscription

import android.view.View
import app.placeholder.PurchaseEvent
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment

class SubscriptionClickListener(
    private val fragment: SubscriptionFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Anything but a pending sign-in request is silenced
                this.fragment.viewModel.purchaseEvent =
                    if (this.fragment.viewModel.purchaseEvent != PurchaseEvent.USER_NOT_SIGNED_IN) {
                        PurchaseEvent.SILENCE
                    } else {
                        this.fragment.viewModel.purchaseEvent
                    }
                // The event is reset before the purchase starts, so any event that startPurchase
                // sets is not overwritten here.
                this.fragment.viewModel.startPurchase(false)
            }
            else -> {
                this.fragment.viewModel.purchaseEvent =
                    if (this.fragment.viewModel.purchaseEvent != PurchaseEvent.USER_NOT_SIGNED_IN) {
                        PurchaseEvent.SILENCE
                    } else {
                        this.fragment.viewModel.purchaseEvent
                    }
                this.fragment.requireActivity().onBackPressed()
            }
        }
    }
}
