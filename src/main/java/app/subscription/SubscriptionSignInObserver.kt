/*
 * Passes every PurchaseEvent it receives to the fragment's showResultDialog;
 * SubscriptionStatusObserver uses it to collect eventChannel.
 */
package app.subscription

import app.placeholder.PurchaseEvent
import com.zalrozo.beam.subscription.ui.screen.main.SubscriptionFragment

class SubscriptionSignInObserver(
    private val fragment: SubscriptionFragment
) : suspend (PurchaseEvent) -> Unit {
    override suspend fun invoke(value: PurchaseEvent) {
        this.fragment.showResultDialog(value)
    }
}
