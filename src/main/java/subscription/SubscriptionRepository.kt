package subscription

import app.action.Subscribed
import billing.PurchaseLauncher

/** Whether the user is subscribed: the purchase result that Play Billing last reported. */
class SubscriptionRepository(private val purchaseLauncher: PurchaseLauncher) {
    fun isSubscribed(): Boolean = purchaseLauncher.getActiveSubscription() is Subscribed
}
