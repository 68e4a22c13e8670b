package welvevan

import app.action.Subscribed
import app.action.SubscriptionInfo
import billing.PurchaseLauncher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The active subscription as the purchase results show it: the first subscription of a
 * Subscribed result, else none.
 */
val PurchaseLauncher.subscription: Flow<SubscriptionInfo?>
    get() = productFlow.map { (it as? Subscribed)?.subscriptionInfo?.firstOrNull() }
